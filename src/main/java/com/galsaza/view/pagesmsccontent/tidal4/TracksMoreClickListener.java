/*
 * Delegates every click to an OpenFeaturedClickListener built once in the constructor with the
 * same owner and section name, so the tracks "more" behaves exactly like the others.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

/**
 * "More" on the tracks section: the featured tracks, paged, like the other sections' "more".
 */
final class TracksMoreClickListener implements View.OnClickListener {
    final OpenFeaturedClickListener open;

    TracksMoreClickListener(TidalWhatsNewFragment owner, String name) {
        this.open = new OpenFeaturedClickListener(owner, name);
    }

    @Override
    public final void onClick(View view) {
        open.onClick(view);
    }
}
