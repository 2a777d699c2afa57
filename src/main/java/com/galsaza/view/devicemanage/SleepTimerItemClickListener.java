/*
 * Handles taps in the popup list: the cancel footer closes the popup; any other row goes to the
 * select listener with the visible items, then the popup closes, and without a listener the tap is
 * ignored.
 */
package com.galsaza.view.devicemanage;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.MenuItemAdapter;

final class SleepTimerItemClickListener implements AdapterView.OnItemClickListener {
	final SleepTimerPopup popup;

	SleepTimerItemClickListener(SleepTimerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuItemAdapter adapter = popup.getListAdapter();
		if ((adapter == null))
			return;

		if (view == popup.cancelFooter) {
			popup.dismiss();
		} else {
			if (popup.selectListener != null) {
				popup.selectListener.onItemSelected(position, adapter.getItems());
				popup.dismiss();
			}
		}
	}
}
