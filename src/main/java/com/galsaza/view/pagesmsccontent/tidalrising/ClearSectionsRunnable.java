/*
 * When run, removes every child view from the rising fragment's containerLayout, so sections added
 * afterward start again at index 0.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

/**
 * Removes the sections before they are built again.
 */
final class ClearSectionsRunnable implements Runnable {
    final TidalRisingFragment fragment;

    ClearSectionsRunnable(TidalRisingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.containerLayout.removeAllViews();
    }
}
