/*
 * Hides the progress dialog for TidalTrackDetailFragment. It is posted 20000 ms after the track
 * load starts, so the dialog closes even without a callback.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;

final class TrackDetailLoadingTimeout implements Runnable {
    final TidalTrackDetailFragment fragment;

    TrackDetailLoadingTimeout(TidalTrackDetailFragment tidalTrackDetailFragment) {
        this.fragment = tidalTrackDetailFragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    }
}
