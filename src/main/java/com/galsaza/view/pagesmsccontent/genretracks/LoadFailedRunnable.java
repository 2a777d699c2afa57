/*
 * A Runnable that, once run, hides the progress dialog for the callback owner's activity and then
 * has that owner show its load-failed state.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.app.WAApplication;

/**
 * Posted by GenreLoadCallback.onError. Each failure posts one of these, so every failure leads to
 * a showLoadFailed call.
 */
final class LoadFailedRunnable implements Runnable {

	final GenreLoadCallback callback;

	LoadFailedRunnable(GenreLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(callback.owner.getActivity(), false, null);
		callback.owner.showLoadFailed();
	}

}
