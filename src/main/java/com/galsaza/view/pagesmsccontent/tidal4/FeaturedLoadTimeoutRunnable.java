/*
 * Only the dialog is closed; the loading flag and pull state of TidalFeaturedFragment are left for
 * FeaturedPageLoadCallback or FeaturedLoadFinishedRunnable to reset.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.app.WAApplication;

/**
 * Hides the wait dialog when a featured page has not answered in time.
 */
final class FeaturedLoadTimeoutRunnable implements Runnable {
    final TidalFeaturedFragment fragment;

    FeaturedLoadTimeoutRunnable(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
