/*
 * Hides the progress dialog. TidalGenresFragment posts it 15 seconds after starting the genre
 * load, whether or not results arrived.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.app.WAApplication;

final class GenresTimeoutRunnable implements Runnable {

	final TidalGenresFragment owner;

	GenresTimeoutRunnable(TidalGenresFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
	}

}
