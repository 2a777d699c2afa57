/*
 * Receives the preset list requested for the Qingting fragment. Both outcomes take the progress
 * dialog down and drop everything pending on the fragment handler. On success, IHeartShowPopupTask
 * is posted with the presets.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;

import java.util.List;

final class QingtingDataCallbackListener implements QueueCallback {
    final QingtingRadioFragment fragment;

    QingtingDataCallbackListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        WAApplication.instance
                .showProgressDialog(fragment.getActivity(), false, null);
        // A null token removes every pending callback and message on this handler.
        fragment.handler.removeCallbacksAndMessages(null);

    }

    @Override
    public final void onSuccess(final List<org.teleal.cling.support.c.a.b.b> items) {
        WAApplication.instance
                .showProgressDialog(fragment.getActivity(), false, null);
        fragment.handler.removeCallbacksAndMessages(null);
        // Posted after the clear, so the popup is the only pending task.
        fragment.handler.post(new IHeartShowPopupTask(fragment, items));
    }
}
