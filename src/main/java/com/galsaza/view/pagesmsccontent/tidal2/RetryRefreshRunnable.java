package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

/**
 * Posted from onFailure; hides the dialog before calling retryLoad.
 */
final class RetryRefreshRunnable implements Runnable {
    final  ListLoadCallback callback;

    RetryRefreshRunnable(ListLoadCallback cb) {
        this.callback = cb;
    }
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(callback.fragment.getActivity(), false, null);
		callback.fragment.showEmptyView(true);
	}
}
