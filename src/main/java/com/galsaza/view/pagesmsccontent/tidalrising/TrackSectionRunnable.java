/*
 * Inserts a list section, built by createListSection, into the rising container at the given
 * index.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import java.util.List;

/**
 * Adds the tracks section at its place in the container.
 */
final class TrackSectionRunnable implements Runnable {
    final TidalRisingFragment fragment;
    final int index;
    final List items;
    final String title;

    TrackSectionRunnable(TidalRisingFragment fragment, int index, List items, String title) {
        this.fragment = fragment;
        this.index = index;
        this.items = items;
        this.title = title;
    }

    @Override
    public final void run() {
        // As with the album runnable, the section is built with index + 1, so index 2 yields 3.
        fragment.containerLayout.addView(fragment.createListSection(items, title, index + 1), index);
    }
}
