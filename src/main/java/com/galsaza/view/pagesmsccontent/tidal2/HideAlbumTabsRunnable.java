/*
 * Hides the tab bar layout of ArtistAlbumsFragment when run. As a Runnable, the change can be
 * posted instead of made at once.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;

final class HideAlbumTabsRunnable implements Runnable {
    final  ArtistAlbumsFragment fragment;

    HideAlbumTabsRunnable(ArtistAlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }
    @Override
    public final void run() {
        // GONE also frees the layout space, unlike INVISIBLE.
        fragment.tabHostLayout.setVisibility(View.GONE);
    }
}
