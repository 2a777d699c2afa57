package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.app.WAApplication;

/**
 * Closes the loading dialog 10000 ms after loadPresets when no reply has arrived. Clearing the
 * handler in PopupLoadCallback cancels it.
 */
final class HideLoadingTask implements Runnable {
	
	// properties
	final StationDetailsFragment owner;
	
	// instantiation
	HideLoadingTask(StationDetailsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
	}

}
