package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;

import java.util.List;

final class PopupLoadCallback implements QueueCallback {
	
	// properties
	final StationDetailsFragment owner;
	
	// instantiation
	PopupLoadCallback(StationDetailsFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public final void onFailure() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		// removeCallbacksAndMessages(null) drops every pending task on the fragment's shared
		// handler, not only this query's HideLoadingTask. This includes the load's 15 s HideLoadingTask and DismissLoadingTask.
		owner.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onSuccess(List<org.teleal.cling.support.c.a.b.b> items) {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
			owner.handler.post(new ShowPopupTask(this, items));
		}
	}

}
