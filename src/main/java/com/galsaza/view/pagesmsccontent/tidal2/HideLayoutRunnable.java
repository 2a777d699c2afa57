/*
 * Hides the tab bar of a TidalTracksFragment when run; GONE also frees the space the bar took in
 * the layout.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;

final class HideLayoutRunnable implements Runnable {
    final  TidalTracksFragment fragment;

    HideLayoutRunnable(TidalTracksFragment tidalTracksFragment) {
        this.fragment = tidalTracksFragment;
    }
    @Override
    public final void run() {
        fragment.tabHostLayout.setVisibility(View.GONE);
    }
}
