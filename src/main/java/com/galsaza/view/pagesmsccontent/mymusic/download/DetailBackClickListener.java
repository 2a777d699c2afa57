/*
 * Closes the detail page through fragment.closePage whenever the view it is attached to is
 * clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {
    final DownloadDetailFragment fragment;

    DetailBackClickListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closePage();
    }
}
