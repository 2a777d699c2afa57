/*
 * Reads the status reply, a string whose first ':'-separated field is an item count.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class TfCardStatusRunnable implements Runnable {
    final DataStatusCallback callback;
    final String tfCardCount;

    TfCardStatusRunnable(DataStatusCallback dataStatusCallback, String str) {
        this.callback = dataStatusCallback;
        this.tfCardCount = str;
    }

    @Override
    public final void run() {
        // For a reply of "3:x", split[0] is "3", which parses to 3 and loads tab 0. For "0:x" or
        // an empty first field, a toast is shown along with the empty view.
        String[] split = this.tfCardCount.split(":");
        if (split[0] == null || split[0].trim().length() <= 0 || Integer.parseInt(split[0]) == 0) {
            WAApplication.instance.showToast(this.callback.fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.global_audioplay_tfcard));
            this.callback.fragment.showEmptyView(true);
        } else if (Integer.parseInt(split[0]) > 0) {
            this.callback.fragment.currentTab = 0;
            DownloadTabFragment.loadFirstTab(this.callback.fragment);
        }
    }
}
