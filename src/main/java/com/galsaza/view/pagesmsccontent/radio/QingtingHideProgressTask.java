/*
 * Runnable that passes false to showProgressDialog for the fragment's activity, taking the
 * progress dialog down when the handler runs it.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.app.WAApplication;

final class QingtingHideProgressTask implements Runnable {
    final QingtingRadioFragment fragment;

    QingtingHideProgressTask(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
