package com.galsaza.view.pagesmsccontent.radio;

import android.view.View;

/**
 * Forwards any click to QingtingRadioFragment.performSecondClick for the owning fragment.
 */
final class QingtingSecondClickListener implements View.OnClickListener {
    final QingtingRadioFragment fragment;

    QingtingSecondClickListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QingtingRadioFragment.performSecondClick(fragment);
    }
}
