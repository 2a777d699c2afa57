/*
 * Click listener that opens the preset manager for its fragment, passing the fragment's title
 * along.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.view.View;

/** The header's preset button: the preset popup for this list. */
final class PresetClickListener implements View.OnClickListener {
    final DownloadDetailFragment fragment;

    PresetClickListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadDetailFragment.showPresetManager(fragment, fragment.title);
    }
}
