/*
 * Runnable that, when run, closes the application's progress dialog for the owning
 * SingerSongsFragment's activity.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.app.WAApplication;

final class HideLoadingTask implements Runnable {
	final SingerSongsFragment owner;

	HideLoadingTask(SingerSongsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
	}
}
