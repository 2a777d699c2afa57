/*
 * On a failed status query, shows the empty view and a toast with the global_audioplay_tfcard
 * string on the fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class TfCardErrorRunnable implements Runnable {
    final DataStatusCallback callback;

    TfCardErrorRunnable(DataStatusCallback dataStatusCallback) {
        this.callback = dataStatusCallback;
    }

    @Override
    public final void run() {
        this.callback.fragment.showEmptyView(true);
        WAApplication.instance.showToast(this.callback.fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.global_audioplay_tfcard));
    }
}
