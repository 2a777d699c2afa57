package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;

/**
 * Posted 20000 ms after a load starts. It hides the dialog only and leaves isLoading unchanged.
 */
final class TracksLoadingTimeout implements Runnable {
    final TidalTracksFragment fragment;

    TracksLoadingTimeout(TidalTracksFragment tidalTracksFragment) {
        this.fragment = tidalTracksFragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    }
}
