/*
 * Writes one countdown value into the time view, showing nothing instead of "00:00" so a finished
 * timer leaves the field blank; a null view is skipped.
 */
package com.galsaza.view.devicemanage;

import android.widget.TextView;

final class SleepTimerTextUpdater implements Runnable {
	final SleepTimerTextCallback owner;
	final TextView timeView;
	final String timeText;

	SleepTimerTextUpdater(SleepTimerTextCallback owner, TextView timeView, String timeText) {
		this.owner = owner;
		this.timeView = timeView;
		this.timeText = timeText;
	}

	@Override
	public final void run() {
		if (timeView != null) {
			if (timeText.equals("00:00")) {
				timeView.setText("");
			} else {
				timeView.setText(timeText);
			}
		}
	}
}
