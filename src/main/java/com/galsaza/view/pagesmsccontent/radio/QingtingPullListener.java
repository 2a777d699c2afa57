package com.galsaza.view.pagesmsccontent.radio;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

/**
 * Pull listener that immediately ends both the refresh gesture and the load-more gesture without
 * loading anything.
 */
final class QingtingPullListener implements f {
    final QingtingRadioFragment fragment;

    QingtingPullListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
