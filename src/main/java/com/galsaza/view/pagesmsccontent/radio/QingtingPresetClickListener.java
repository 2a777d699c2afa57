/*
 * Serves the header's preset button; openPresets calls the fragment's showPresets, so the click
 * leads to the channel's preset list.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.view.View;

/**
 * Forwards any click to QingtingRadioFragment.openPresets for the owning fragment.
 */
final class QingtingPresetClickListener implements View.OnClickListener {
    final QingtingRadioFragment fragment;

    QingtingPresetClickListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QingtingRadioFragment.openPresets(fragment);
    }
}
