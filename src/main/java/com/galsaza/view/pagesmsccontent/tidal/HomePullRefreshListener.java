package com.galsaza.view.pagesmsccontent.tidal;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class HomePullRefreshListener implements f {

    final TidalHomeFragment fragment;

    HomePullRefreshListener(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    // Nothing to reload; the pull is ended at once.
    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
