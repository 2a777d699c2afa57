/*
 * Runnable that shows the preset popup at the centre of the fragment's root view and fills it with
 * the presets that were read.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.Gravity;

import java.util.List;

final class ShowPopupTask implements Runnable {
	
	// properties
	final PopupLoadCallback owner;
	final List<org.teleal.cling.support.c.a.b.b> items;
	
	// instantiation
	ShowPopupTask(PopupLoadCallback callback, List<org.teleal.cling.support.c.a.b.b> presets) {
		owner = callback;
		items = presets;
	}

	@Override
	public final void run() {
		// A reply that arrives while the popup is already showing is dropped.
		if ((owner.owner.popup != null) && (owner.owner.popup.isShowing() == false)) {
			owner.owner.popup.showAtLocation(owner.owner.rootView, Gravity.CENTER, 0, 0);
			owner.owner.popup.setPresets(items);
		}
	}
	
}
