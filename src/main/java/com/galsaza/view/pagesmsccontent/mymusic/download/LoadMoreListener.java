/*
 * Pull-to-refresh listener for the detail list. While pages remain, it advances currentPage and
 * calls onPullRefresh to fetch that page.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.Mode;

/** Pull-up: the next page while pages remain. */
final class LoadMoreListener implements com.pulltorefresh.library.view.OnRefreshListener<ListView> {
    final DownloadDetailFragment fragment;

    LoadMoreListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        // Example: on page 4 of 4 no request is made; the pull is ended and pulling is switched
        // off, so the list stops offering it.
        if (fragment.currentPage < fragment.totalPages) {
            fragment.currentPage++;
            fragment.onPullRefresh();
        } else {
            fragment.listView.onRefreshComplete();
            fragment.listView.setMode(Mode.DISABLED);
        }
    }
}
