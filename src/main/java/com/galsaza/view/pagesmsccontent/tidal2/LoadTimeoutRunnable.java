/*
 * Closes the loading dialog for ArtistAlbumsFragment and touches no fragment field, so any loading
 * flag keeps its value.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

final class LoadTimeoutRunnable implements Runnable {
    final  ArtistAlbumsFragment fragment;

    LoadTimeoutRunnable(ArtistAlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }
    @Override
    public final void run() {
        // Passing false with no message dismisses the loading dialog that was shown with true.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
