/*
 * Carries the track detail load callback, so the failure handling reaches the
 * TidalTrackDetailFragment that owns it.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.app.WAApplication;

/**
 * Posted from onFailure. Hides the progress dialog and shows the empty view.
 */
final class LoadFailedRunnable
    implements Runnable
{
    final TrackDetailLoadCallback callbackOwner;

    LoadFailedRunnable(TrackDetailLoadCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final void run()
    {
        // The dialog is hidden first, then the fragment's empty view is shown through its static
        // helper.
        WAApplication.instance.showProgressDialog(this.callbackOwner.owner.getActivity(), false, null);
        TidalTrackDetailFragment.showEmptyOnFailure(this.callbackOwner.owner);
    }
}
