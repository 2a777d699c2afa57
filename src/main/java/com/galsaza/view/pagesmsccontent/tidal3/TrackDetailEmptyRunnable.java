/*
 * Runnable for a failed track page load. It reaches its fragment through TrackDetailLoadCallback's
 * fragment field and shows the empty view through toggleEmptyView after closing the dialog.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;

/**
 * Failure path for a track page. It hides the dialog and shows the empty view, and the adapter
 * keeps its items.
 */
final class TrackDetailEmptyRunnable implements Runnable {
    final TrackDetailLoadCallback callback;

    TrackDetailEmptyRunnable(TrackDetailLoadCallback trackDetailLoadCallback) {
        this.callback = trackDetailLoadCallback;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.callback.fragment.getActivity(), false, null);
        this.callback.fragment.toggleEmptyView(true);
    }
}
