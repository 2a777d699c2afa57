package com.galsaza.view.pagesmsccontent.tidal4;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Pull gestures only end the pull state; no data is fetched here.
 */
final class RefreshListener
implements com.pulltolist.pulltorefresh.f {
    final TidalTrackDetailFragment owner;

    RefreshListener(TidalTrackDetailFragment owner) {
        this.owner = owner;
    }

    /**
     * Ends the refresh state immediately.
     */
    @Override
    public final void a(PullToRefreshLayout layout) {
        layout.refreshCompleted();
    }

    /**
     * Ends the load-more state immediately.
     */
    @Override
    public final void b(PullToRefreshLayout layout) {
        layout.loadmoreCompleted();
    }
}
