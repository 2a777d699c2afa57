/*
 * Lets the header's play button start the whole channel: playAll taps row 0 through a
 * QingtingPageCallback.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.view.View;

/**
 * Forwards any click to QingtingRadioFragment.playAll for the owning fragment.
 */
final class QingtingPlayClickListener implements View.OnClickListener {
    final QingtingRadioFragment fragment;

    QingtingPlayClickListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QingtingRadioFragment.playAll(fragment);
    }
}
