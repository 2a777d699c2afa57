/*
 * Inserts a grid section built by createGridSection into the rising container at the given index.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import java.util.List;

/**
 * Adds the albums section at its place in the container.
 */
final class AlbumSectionRunnable implements Runnable {
    final TidalRisingFragment fragment;
    final int index;
    final List items;
    final String title;

    AlbumSectionRunnable(TidalRisingFragment fragment, int index, List items, String title) {
        this.fragment = fragment;
        this.index = index;
        this.items = items;
        this.title = title;
    }

    @Override
    public final void run() {
        // The section is built with index + 1, so a section inserted at index 1 is built with 2;
        // the last argument, 4, is passed unchanged.
        fragment.containerLayout.addView(fragment.createGridSection(items, title, index + 1, 4), index);
    }
}
