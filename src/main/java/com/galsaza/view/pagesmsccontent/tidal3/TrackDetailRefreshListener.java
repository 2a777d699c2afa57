package com.galsaza.view.pagesmsccontent.tidal3;

import com.pulltolist.pulltorefresh.f;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Both gestures only end their indicators. This list is never reloaded or extended.
 */
final class TrackDetailRefreshListener implements f {
    final TidalTrackDetailFragment fragment;

    TrackDetailRefreshListener(TidalTrackDetailFragment tidalTrackDetailFragment) {
        this.fragment = tidalTrackDetailFragment;
    }

    @Override
    public final void a(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public final void b(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }
}
