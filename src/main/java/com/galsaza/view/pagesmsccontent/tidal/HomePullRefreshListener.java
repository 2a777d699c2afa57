/*
 * Answers pull-to-refresh and load-more gestures on the home list by completing each at once. The
 * layout's spinner therefore never stays up, and no data is requested.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;

final class HomePullRefreshListener implements OnRefreshListener {

    final TidalHomeFragment fragment;

    HomePullRefreshListener(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    // Nothing to reload; the pull is ended at once.
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }

    /**
     * Load-more is ended the same way, since the menu is a fixed six-entry list.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
