/*
 * Receives the track list result for TidalTrackDetailFragment. On success it dismisses the
 * progress dialog, then either shows the empty view or hides it and posts the tracks to the
 * adapter; on failure it posts LoadFailedRunnable through the owner's handler.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

final class TrackDetailLoadCallback
    implements ContentLoadListener
{
    final TidalTrackDetailFragment owner;

    TrackDetailLoadCallback(TidalTrackDetailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFailure()
    {
        // With no handler the dialog is hidden inline; otherwise LoadFailedRunnable is posted.
        if (this.owner.handler == null)
            WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        else
            this.owner.handler.post(new LoadFailedRunnable(this));
    }

    @Override
    public final void onLoaded(String category, int total, List<TidalTrackInfo> data)
    {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        // With a null handler, processing stops here after the dialog is dismissed, leaving the
        // list and the empty view untouched.
        if (this.owner.handler == null)
            return;
        if ((data == null) || (data.size() <= 0))
        {
            TidalTrackDetailFragment.showEmptyNoTracks(this.owner);
            return;
        }
        TidalTrackDetailFragment.hideEmptyTracks(this.owner);
        TidalTrackDetailFragment.postTracks(this.owner, data);
    }
}
