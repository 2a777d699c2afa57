/*
 * Failure handling for a ListLoadCallback, run later wherever it is posted. It reaches the
 * fragment through the callback's fragment field.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

/**
 * Posted from onFailure; hides the dialog and shows the empty view.
 */
final class TracksLoadFailedRunnable implements Runnable {
    final  ListLoadCallback callback;

    TracksLoadFailedRunnable(ListLoadCallback cb) {
        this.callback = cb;
    }
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(callback.fragment.getActivity(), false, null);
		// The empty view appears after the dialog closes, and no items are cleared here.
		callback.fragment.showEmptyView(true);
	}
}
