/*
 * Closes the wait dialog when it runs out of time, after 15 seconds from loadPage or 10 seconds
 * from AddPresetClickListener.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.app.WAApplication;

final class DismissLoadingTimeoutRunnable implements Runnable {
	final AlbumDetailFragment fragment;
	DismissLoadingTimeoutRunnable(AlbumDetailFragment f) {
		fragment = f;
	}
	
    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
