/*
 * Ends pull gestures on the TidalMusicFragment content at once. A pull-down refresh and a pull-up
 * load-more are both marked completed without loading anything, so their indicators close straight
 * away.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
    final  TidalMusicFragment fragment;

    PullRefreshListener(TidalMusicFragment tidalMusicFragment) {
        this.fragment = tidalMusicFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
