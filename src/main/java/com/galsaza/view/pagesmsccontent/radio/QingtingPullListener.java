/*
 * Pull-to-refresh listener that finishes both gestures immediately without requesting any data, so
 * a pull only ends the layout's animation.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;

final class QingtingPullListener implements OnRefreshListener {
    final QingtingRadioFragment fragment;

    QingtingPullListener(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Called at once so the refresh indicator does not stay open.
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
