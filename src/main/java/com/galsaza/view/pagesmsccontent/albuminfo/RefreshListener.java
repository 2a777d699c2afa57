/*
 * A pull listener that loads nothing: refresh and load-more both end the layout's animation at
 * once. bindListeners sets it, then sets RefreshLoadMoreListener on the same layout.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class RefreshListener implements com.pulltolist.pulltorefresh.OnRefreshListener {
	final AlbumDetailFragment fragment;
	RefreshListener(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onRefresh(final PullToRefreshLayout paramPullToRefreshLayout) {
    	paramPullToRefreshLayout.refreshCompleted();
    }

    @Override
    public final void onLoadMore(final PullToRefreshLayout paramPullToRefreshLayout) {
    	paramPullToRefreshLayout.loadmoreCompleted();
    }
}
