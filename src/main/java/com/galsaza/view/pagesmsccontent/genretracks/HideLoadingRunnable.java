/*
 * Hides the progress dialog for the owner's activity. It leaves owner.loading and every other load
 * state untouched.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {

	final GenreTracksFragment owner;

	HideLoadingRunnable(GenreTracksFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
	}

}
