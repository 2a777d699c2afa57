/*
 * Closes the album detail page through its closePage whenever the attached view is clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.View;

final class AlbumBackClickListener implements View.OnClickListener {
    final AlbumDetailFragment fragment;

    AlbumBackClickListener(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closePage();
    }
}
