/*
 * Runnable for the list layout of TidalMusicFragment. It passes the tab index and list to
 * ItemAdapter.setData and then notifies the adapter.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.adapters.ItemAdapter;

import java.util.List;

final class ListTabUpdateRunnable implements Runnable {
    final  TidalMusicFragment owner;
    final  ItemAdapter adapter;
    /**
     * Holds the tab index from the constructor, not a list position.
     */
    final  int position;
    /**
     * Held by reference, so changes made to the list before run are what setData receives.
     */
    final  List data;

    ListTabUpdateRunnable(TidalMusicFragment tidalMusicFragment,
            ItemAdapter adapter, int tabIndex, List data) {
        this.owner = tidalMusicFragment;
        this.adapter = adapter;
        this.position = tabIndex;
        this.data = data;
    }
    @Override
    public void run() {
        adapter.setData(position, data);
        // Notify after setData so the list redraws.
        adapter.notifyDataSetChanged();
    }
}
