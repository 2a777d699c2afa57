/*
 * Closes the artist detail page through its closePage whenever the attached view is clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.View;

final class ArtistBackClickListener implements View.OnClickListener {
    final ArtistDetailFragment fragment;

    ArtistBackClickListener(ArtistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closePage();
    }
}
