/*
 * A back button handler that hands the tap to the singer fragment's closePage and keeps no state
 * of its own.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SingerSongsFragment fragment;

    BackClickListener(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closePage();
    }
}
