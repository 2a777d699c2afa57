/*
 * Adapter callback that answers any adapter event by calling the static
 * QingtingRadioFragment.resetAdapter.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.adapter.album.AdapterCallback;

final class QingtingStopCallback implements AdapterCallback {
    final QingtingRadioFragment fragment;

    QingtingStopCallback(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdapterEvent() {
        QingtingRadioFragment.resetAdapter();
    }
}
