/*
 * A play button handler that only forwards the tap to the singer fragment's togglePlay.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

final class PlayButtonListener implements View.OnClickListener {
    final SingerSongsFragment fragment;

    PlayButtonListener(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.togglePlay();
    }
}
