/*
 * Takes the owner's tab strip out of the layout with GONE. tabHostLayout must already be found.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;

final class HideTabLayoutRunnable implements Runnable {
	
	final GenreTracksFragment owner;
	
	HideTabLayoutRunnable(GenreTracksFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.tabHostLayout.setVisibility(View.GONE);
	}
}
