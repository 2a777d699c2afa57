/*
 * TidalTrackDetailFragment posts this with a 15-second delay when its track load starts; when run,
 * it dismisses the progress dialog over that fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.app.WAApplication;

final class LoadTimeoutRunnable
    implements Runnable
{
    final TidalTrackDetailFragment owner;

    LoadTimeoutRunnable(TidalTrackDetailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
    }
}
