/*
 * Turns a seek-bar label choice into a timer start: it reads the label text for the index and
 * keeps only its digits as the minute count.
 */
package com.galsaza.view.devicemanage;

import com.views.view.seekbar.rbalarm.SeekBarValueListener;
import com.galsaza.adapter.MenuItemAdapter;

import java.util.HashMap;

final class SleepTimerSeekListener implements SeekBarValueListener {
	final SleepTimerPopup popup;

	SleepTimerSeekListener(SleepTimerPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onValueChanged(int labelIndex) {
		MenuItemAdapter adapter = popup.getListAdapter();
		HashMap<Integer, String> labels = adapter.getLabels();
		String txt = labels.get(Integer.valueOf(labelIndex));
		// keep only the digits of the label to get the minute count
		String timeStr = "";
		// Digits are joined across gaps, so "1h30" yields 130; a label without digits leaves an
		// empty string and parseInt throws NumberFormatException.
		for (int i = 0; i < txt.length(); i++) {
			char ch = txt.charAt(i);
			if ((ch >= '0') && (ch <= '9'))
				timeStr += ch;
		}
		popup.startTimer(Integer.parseInt(timeStr));
	}
}
