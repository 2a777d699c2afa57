/*
 * Runs refreshPlayState on the fragment's handler; update posts it when a fragment-hide event
 * arrives.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

final class UpdatePlayStateRunnable implements Runnable {
	final AlbumDetailFragment fragment;
	UpdatePlayStateRunnable(AlbumDetailFragment f) {
		fragment = f;
	}
    
    @Override
    public final void run() {
    	fragment.refreshPlayState();
    }
}
