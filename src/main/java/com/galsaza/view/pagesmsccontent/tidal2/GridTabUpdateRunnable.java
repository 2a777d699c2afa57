/*
 * Runnable that gives an ItemAdapter one tab's list through setData and then redraws it. It is
 * built for posting to a handler of TidalMusicFragment.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.adapters.ItemAdapter;

import java.util.List;

final class GridTabUpdateRunnable implements Runnable {
    final TidalMusicFragment owner;
    final ItemAdapter adapter;
    /**
     * Holds the tab index passed to showData, not a list position.
     */
    final int position;
    /**
     * Held by reference until run, so changes made to the list before then are what setData
     * receives.
     */
    final List data;
    GridTabUpdateRunnable(TidalMusicFragment tidalMusicFragment,
            ItemAdapter adapter, int position, List data) {
    	this.owner = tidalMusicFragment;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }
	@Override
	public void run() {
		adapter.setData(position, data);
		// Notify after setData so the grid redraws.
		adapter.notifyDataSetChanged();
	}
}
