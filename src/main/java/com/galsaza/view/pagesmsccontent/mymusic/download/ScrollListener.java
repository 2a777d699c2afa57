/*
 * A scroll listener for DownloadTabFragment whose two callbacks take no action, so list scrolling
 * has no effect on the fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
    final DownloadTabFragment fragment;

    ScrollListener(DownloadTabFragment downloadTabFragment) {
        this.fragment = downloadTabFragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
