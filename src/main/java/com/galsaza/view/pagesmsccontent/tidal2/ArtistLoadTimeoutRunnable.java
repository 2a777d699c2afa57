/*
 * Closes the shared progress dialog for an ArtistFragment. It changes no field of the fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

/**
 * Delayed fallback that hides the loading dialog when the timeout elapses.
 */
class ArtistLoadTimeoutRunnable implements Runnable
{
	final ArtistFragment parent;
	
	ArtistLoadTimeoutRunnable(ArtistFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
	    WAApplication.instance.showProgressDialog(parent.getActivity(), false, null);
	}
}
