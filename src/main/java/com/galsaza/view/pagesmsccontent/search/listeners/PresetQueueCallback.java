/*
 * Receives the result of the queue query started for the singer fragment's preset popup. A failure
 * ends with the dialog hidden and nothing else shown. A success hands the returned list to
 * ShowPopupTask on the fragment's handler, so the popup is built in a posted task rather than
 * inside the callback.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

/**
 * Queue query callback. Both results hide the progress dialog and cancel pending handler tasks
 * before doing anything else.
 */
final class PresetQueueCallback implements QueueCallback {
	final SingerSongsFragment owner;

	PresetQueueCallback(SingerSongsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		owner.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onSuccess(List<b> list) {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		// Pending tasks are cleared first, so only the popup task posted below stays queued.
		owner.handler.removeCallbacksAndMessages(null);
		if (owner.handler != null)
			owner.handler.post(new ShowPopupTask(this, list));
	}
}
