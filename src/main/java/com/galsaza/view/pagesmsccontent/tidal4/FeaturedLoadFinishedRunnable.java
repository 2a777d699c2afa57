/*
 * Closes the dialog, shows the no-more-results toast, resets loading through the static
 * clearLoading helper and then calls finishLoading to end the pull.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

/**
 * The current tab has every item: says so and ends the load and the pull.
 */
final class FeaturedLoadFinishedRunnable implements Runnable {
    final TidalFeaturedFragment fragment;

    FeaturedLoadFinishedRunnable(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        WAApplication.instance.showToast(fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.msg_ttpod_search_no_more_results));
        // clearLoading runs before finishLoading, the same order FeaturedPageLoadCallback uses.
        TidalFeaturedFragment.clearLoading(fragment);
        fragment.finishLoading();
    }
}
