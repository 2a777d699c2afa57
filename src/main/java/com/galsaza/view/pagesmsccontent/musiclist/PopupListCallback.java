/*
 * Queue callback for the preset popup. Both outcomes dismiss the progress dialog and drop every
 * pending callback and message on the fragment's handler. On success the received list is posted
 * in a PopupShowRunnable, so any earlier pending request is discarded before the new one is
 * queued.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

final class PopupListCallback implements QueueCallback {

	final SearchFragment fragment;

	PopupListCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onSuccess(List<b> list) {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.handler.removeCallbacksAndMessages(null);
		if (fragment.handler != null) {
			fragment.handler.post(new PopupShowRunnable(this, list));
		}
	}
}
