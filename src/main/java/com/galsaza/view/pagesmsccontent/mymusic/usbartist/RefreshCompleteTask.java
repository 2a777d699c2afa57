package com.galsaza.view.pagesmsccontent.mymusic.usbartist;

import com.galsaza.app.WAApplication;

/**
 * Posted after a failed load. It ends any refresh and the wait opened by onPullRefresh, and redraws
 * the current songs unchanged.
 */
final class RefreshCompleteTask implements Runnable {
    final ArtistLoadCallback callback;

    RefreshCompleteTask(ArtistLoadCallback artistloadcallback) {
        super();
        this.callback = artistloadcallback;
    }

    @Override
    public final void run() {
        if (this.callback.owner.listView.isRefreshing()) {
            this.callback.owner.listView.onRefreshComplete();
        }
        this.callback.owner.setSongs(this.callback.owner.songs);
        WAApplication.instance.showProgressDialog(this.callback.owner.getActivity(), false, null);
    }
}
