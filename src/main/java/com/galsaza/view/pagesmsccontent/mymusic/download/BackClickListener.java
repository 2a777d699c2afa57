/*
 * Sends a back-button click to DownloadTabFragment.goBack for the fragment it was built with.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final DownloadTabFragment fragment;

    BackClickListener(DownloadTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadTabFragment.goBack(fragment);
    }
}
