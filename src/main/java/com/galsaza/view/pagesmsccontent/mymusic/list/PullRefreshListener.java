package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener implements com.pulltolist.pulltorefresh.OnRefreshListener {
    // Pull down: nothing to reload, finish at once
    @Override
    public final void onRefresh(PullToRefreshLayout pulltorefreshlayout) {
        pulltorefreshlayout.refreshCompleted();
    }

    // Pull up: load the next page in the background
    @Override
    public final void onLoadMore(PullToRefreshLayout pulltorefreshlayout) {
        // LoadDoneTask later calls loadmoreCompleted, which ends the pull-up indicator.
        new Thread(fragment.loadTask).start();
    }

    PullRefreshListener(BaseMusicListFragment basemusiclistfragment) {
        fragment = basemusiclistfragment;
    }

    final BaseMusicListFragment fragment;
}
