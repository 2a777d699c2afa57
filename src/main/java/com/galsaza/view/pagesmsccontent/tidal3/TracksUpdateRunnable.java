package com.galsaza.view.pagesmsccontent.tidal3;

import java.util.List;

/**
 * Puts items into the adapter on the handler's thread. The adapter must already exist.
 */
final class TracksUpdateRunnable implements Runnable {
    final TidalTracksFragment fragment;
    final List items;

    TracksUpdateRunnable(TidalTracksFragment tidalTracksFragment, List list) {
        this.fragment = tidalTracksFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        this.fragment.adapter.setItems(this.items);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
