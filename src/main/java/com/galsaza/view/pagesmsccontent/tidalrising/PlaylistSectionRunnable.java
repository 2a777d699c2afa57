/*
 * Inserts the playlists grid at position 0 of the rising container.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import java.util.List;

/**
 * Adds the playlists section at the top of the container.
 */
final class PlaylistSectionRunnable implements Runnable {
    final TidalRisingFragment fragment;
    final List items;
    final String title;

    PlaylistSectionRunnable(TidalRisingFragment fragment, List items, String title) {
        this.fragment = fragment;
        this.items = items;
        this.title = title;
    }

    @Override
    public final void run() {
        // Index 0 keeps playlists first even if other sections were added earlier. The section is
        // built with 1, which matches the index + 1 rule of the other section runnables.
        fragment.containerLayout.addView(fragment.createGridSection(items, title, 1, 4), 0);
    }
}
