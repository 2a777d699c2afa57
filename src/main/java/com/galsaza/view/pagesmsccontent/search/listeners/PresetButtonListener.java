/*
 * A preset button handler that only forwards the tap to the singer fragment's showPresetDialog.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

final class PresetButtonListener implements View.OnClickListener {
    final SingerSongsFragment fragment;

    PresetButtonListener(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPresetDialog();
    }
}
