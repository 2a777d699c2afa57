/*
 * Runnable posted by PresetQueueCallback that opens the owning fragment's presetManager popup
 * centered over rootView, then fills it with the given presets. It does nothing when the manager
 * is missing or already showing, so repeated posts open only one popup.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.Gravity;

import java.util.List;

final class ShowPopupTask implements Runnable {
	final PresetQueueCallback listener;
	final List presets;

	ShowPopupTask(PresetQueueCallback callback, List list) {
		listener = callback;
		presets = list;
	}

	@Override
	public final void run() {
		if (listener.owner.presetManager != null)
			if (!listener.owner.presetManager.isShowing()) {
				listener.owner.presetManager.showAtLocation(listener.owner.rootView, Gravity.CENTER, 0, 0);
				listener.owner.presetManager.setPresets(presets);
			}
	}
}
