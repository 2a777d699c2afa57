/*
 * Runs the update on the fragment's own adapter: setItems first, then notifyDataSetChanged, so the
 * redraw sees the new list.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import java.util.List;

/**
 * Shows the given tab's items in the grid.
 */
final class FeaturedItemsRunnable implements Runnable {
    final TidalFeaturedFragment fragment;
    final List items;

    FeaturedItemsRunnable(TidalFeaturedFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
    }
}
