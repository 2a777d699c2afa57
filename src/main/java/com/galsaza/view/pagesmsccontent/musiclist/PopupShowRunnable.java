package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.Gravity;

import java.util.List;

/**
 * Shows the fragment's preset manager centred over rootView and loads it with the received items;
 * if the manager is null or already showing, the items are dropped.
 */
final class PopupShowRunnable implements Runnable {

	final PopupListCallback owner;
	final List items;

	PopupShowRunnable(PopupListCallback popuplistcallback, List list) {
		super();
		owner = popuplistcallback;
		items = list;
	}

	@Override
	public final void run() {
		if (owner.fragment.presetManager != null
				&& !owner.fragment.presetManager.isShowing()) {
			owner.fragment.presetManager.showAtLocation(owner.fragment.rootView,
					Gravity.CENTER, 0, 0);
			owner.fragment.presetManager.setPresets(items);
		}
	}
}
