/*
 * Puts a list into a TidalTracksFragment's trackAdapter and calls notifyDataSetChanged so the view
 * redraws; ListLoadCallback posts one after each loaded page.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import java.util.List;

final class UpdateAdapterRunnable implements Runnable {
    final  TidalTracksFragment owner;
    final  List data;

    UpdateAdapterRunnable(TidalTracksFragment tidalTracksFragment, List list) {
    	this.owner = tidalTracksFragment;
        this.data = list;
    }
	@Override
	public void run() {
		owner.trackAdapter.setItems(data);
        owner.trackAdapter.notifyDataSetChanged();
	}
}
