/*
 * Replaces the contents of the playlists fragment's container with a newly built grid for the
 * given list and category. The index is always 0, so the grid becomes the first child.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import java.util.List;

final class ShowGridRunnable implements Runnable {
    final TidalPlaylistsFragment fragment;
    final int index;
    final List items;
    final String text;

    ShowGridRunnable(TidalPlaylistsFragment tidalPlaylistsFragment, List list, String str) {
        this.fragment = tidalPlaylistsFragment;
        this.index = 0;
        this.items = list;
        this.text = str;
    }

    @Override
    public final void run() {
        // container stays null until initViews runs. When it is null the post does nothing instead
        // of throwing.
        if (this.fragment.container != null) {
            // Clearing first keeps repeated loads from stacking one grid on top of another.
            this.fragment.container.removeAllViews();
            this.fragment.container.addView(this.fragment.createGridView(this.items, this.text), this.index);
        }
    }
}
