/*
 * Ends both the pull-to-refresh and the load-more gestures at once by reporting completion to the
 * layout, so neither gesture fetches new data.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class RefreshListener
implements com.pulltolist.pulltorefresh.OnRefreshListener {
    final TidalTrackDetailFragment owner;

    RefreshListener(TidalTrackDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh(PullToRefreshLayout layout) {
        layout.refreshCompleted();
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout layout) {
        layout.loadmoreCompleted();
    }
}
