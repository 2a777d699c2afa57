package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

/**
 * Delayed fallback that hides the loading dialog when the timeout elapses.
 */
class HideLoadingRunnable2 implements Runnable
{
	final ArtistFragment parent;
	
	HideLoadingRunnable2(ArtistFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
	    WAApplication.instance.showProgressDialog(parent.getActivity(), false, null);
	}
}
