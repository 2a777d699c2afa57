/*
 * Puts the given list into the detail fragment's adapter and notifies it so the list redraws. The
 * adapter must already exist, which initViews ensures.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import java.util.List;

final class TrackDetailUpdateRunnable implements Runnable {
    final TidalTrackDetailFragment fragment;
    final List items;

    TrackDetailUpdateRunnable(TidalTrackDetailFragment tidalTrackDetailFragment, List list) {
        this.fragment = tidalTrackDetailFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        this.fragment.adapter.setItems(this.items);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
