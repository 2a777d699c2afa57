/*
 * Runs on the fragment's handler after a failed load. It closes the progress dialog, shows the
 * empty view and hides the whole section container.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;

import com.galsaza.app.WAApplication;

class HideContainerRunnable implements Runnable
{
	final ArtistLoadListener loader;
	
	HideContainerRunnable(ArtistLoadListener loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		
		WAApplication.instance.showProgressDialog(loader.parent.getActivity(), false, null);
		
		loader.parent.showEmptyView(true);

		loader.parent.container.setVisibility(View.GONE);
	}
}
