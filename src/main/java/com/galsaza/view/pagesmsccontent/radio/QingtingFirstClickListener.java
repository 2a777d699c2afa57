package com.galsaza.view.pagesmsccontent.radio;

import android.view.View;

/**
 * Forwards any click to QingtingRadioFragment.performFirstClick for the owning fragment.
 */
final class QingtingFirstClickListener implements View.OnClickListener {
    final QingtingRadioFragment fragment;

    QingtingFirstClickListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QingtingRadioFragment.performFirstClick(fragment);
    }
}
