/*
 * Hides the progress dialog on the playlists fragment's activity. TidalPlaylistsFragment posts it
 * 15000 ms after loading starts, so the spinner closes even if no callback ever arrives.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
    final TidalPlaylistsFragment fragment;

    DismissLoadingRunnable(TidalPlaylistsFragment tidalPlaylistsFragment) {
        this.fragment = tidalPlaylistsFragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
