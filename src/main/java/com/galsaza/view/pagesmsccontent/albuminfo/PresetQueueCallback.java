/*
 * Handles the answer to a preset-queue request made for AlbumDetailFragment. Either outcome hides
 * the progress dialog and drops every callback and message still queued on the fragment's handler.
 * A success then posts one task on that handler, which opens the preset popup centred over the
 * page and hands it the returned slots.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.Gravity;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;

import java.util.List;

/** The device's preset slots for the album's preset popup. */
final class PresetQueueCallback implements QueueCallback {
	final AlbumDetailFragment fragment;

	PresetQueueCallback(AlbumDetailFragment f) {
		fragment = f;
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onSuccess(final List<org.teleal.cling.support.c.a.b.b> items) {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		// The queue is emptied before the popup task is posted, so that task is the only one this
		// answer leaves queued.
		fragment.handler.removeCallbacksAndMessages(null);
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				// The popup is opened and filled only when it is not already showing, so a
				// repeated answer neither reopens it nor replaces the slots it shows.
				if (!fragment.presetManager.isShowing()) {
					fragment.presetManager.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
					fragment.presetManager.setPresets(items);
				}
			}
		});
	}
}
