/*
 * Receives loadTrackList results for TidalTrackDetailFragment. On failure it posts
 * TrackDetailEmptyRunnable through the fragment's handler. On a result it hides the dialog, then
 * either shows the empty view or posts TrackDetailUpdateRunnable with the items. The category and
 * contentCount arguments are not used.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

final class TrackDetailLoadCallback implements ContentLoadListener {
    final TidalTrackDetailFragment fragment;

    TrackDetailLoadCallback(TidalTrackDetailFragment tidalTrackDetailFragment) {
        this.fragment = tidalTrackDetailFragment;
    }

    @Override
    public final void onFailure() {
        // With no handler nothing can be posted, so only the dialog is hidden.
        if (this.fragment.handler == null) {
            WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        } else {
            this.fragment.handler.post(new TrackDetailEmptyRunnable(this));
        }
    }

    @Override
    public final void onLoaded(String category, int contentCount, List<TidalTrackInfo> items) {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        // A null handler skips both the empty view and the list update.
        if (this.fragment.handler != null) {
            if (items != null && items.size() > 0) {
                this.fragment.toggleEmptyView(false);
                if (this.fragment.handler != null) {
                    this.fragment.handler.post(new TrackDetailUpdateRunnable(this.fragment, items));
                }
            } else {
                // The adapter keeps whatever items it already held.
                this.fragment.toggleEmptyView(true);
            }
        }
    }
}
