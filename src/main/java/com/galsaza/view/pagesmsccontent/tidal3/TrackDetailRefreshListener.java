/*
 * Handles pull gestures on the track detail list. Both pull-down refresh and pull-up load-more
 * just end the gesture at once. Neither reloads the list or requests another page.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class TrackDetailRefreshListener implements OnRefreshListener {
    final TidalTrackDetailFragment fragment;

    TrackDetailRefreshListener(TidalTrackDetailFragment tidalTrackDetailFragment) {
        this.fragment = tidalTrackDetailFragment;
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
