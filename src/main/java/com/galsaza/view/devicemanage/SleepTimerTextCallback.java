/*
 * Receives countdown text from the timer task and posts it to the popup's handler, so the
 * adapter's time view is written on that handler's thread; nothing happens without an adapter.
 */
package com.galsaza.view.devicemanage;

import android.widget.TextView;

import com.galsaza.adapter.MenuItemAdapter;
import com.galsaza.adapter.timer.SleepTimerTextListener;

final class SleepTimerTextCallback implements SleepTimerTextListener {
	final SleepTimerPopup popup;

	SleepTimerTextCallback(SleepTimerPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onTimeUpdate(final String remaining) {
		MenuItemAdapter listAdapter = popup.getListAdapter();
		if (listAdapter != null) {
			TextView timeTextView = listAdapter.getTimeTextView();
			popup.handler.post(new SleepTimerTextUpdater(this, timeTextView, remaining));
		}
	}
}
