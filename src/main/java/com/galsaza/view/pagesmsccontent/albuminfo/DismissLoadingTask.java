/*
 * Runnable that hides the wait dialog for the fragment's activity; StationItemClickListener posts
 * it 3000 ms after starting playback.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.app.WAApplication;

final class DismissLoadingTask implements Runnable {
	
	final StationDetailsFragment owner;
	
	// instantiation
	DismissLoadingTask(StationDetailsFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
	}
	
}
