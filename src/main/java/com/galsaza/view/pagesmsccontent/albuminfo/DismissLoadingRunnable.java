/*
 * Closes the wait dialog; PlayClickListener posts it three seconds after it starts the album's
 * tracks.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
	final AlbumDetailFragment fragment;
	DismissLoadingRunnable(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
}
