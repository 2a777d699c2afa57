/*
 * Runnable that calls the fragment's updateView when it is posted to a handler.
 */
package com.galsaza.view.pagesmsccontent.radio;

final class QingtingUpdateViewTask implements Runnable {
    final QingtingRadioFragment fragment;

    QingtingUpdateViewTask(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateView();
    }
}
