package com.galsaza.view.pagesmsccontent.albuminfo;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Ends either gesture right away without loading anything.
 */
final class RefreshListener implements com.pulltolist.pulltorefresh.f {
	final AlbumDetailFragment fragment;
	RefreshListener(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void a(final PullToRefreshLayout paramPullToRefreshLayout) {
    	paramPullToRefreshLayout.refreshCompleted();
    }

    @Override
    public final void b(final PullToRefreshLayout paramPullToRefreshLayout) {
    	paramPullToRefreshLayout.loadmoreCompleted();
    }
}
