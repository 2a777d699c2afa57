/*
 * Holds the featured fragment and, when run, sets its tabLayout to GONE; it changes nothing else.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

/**
 * Hides the tab strip when the featured category has one folder or none.
 */
final class HideTabsRunnable implements Runnable {
    final TidalFeaturedFragment fragment;

    HideTabsRunnable(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.tabLayout.setVisibility(View.GONE);
    }
}
