/*
 * Listener for the pull-to-refresh layout whose two callbacks at once report completion, so
 * pulling down or up loads nothing.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener implements com.pulltolist.pulltorefresh.OnRefreshListener {
	
	final StationDetailsFragment owner;
	
	// instantiation
	PullRefreshListener(StationDetailsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshLayout refreshView) {
		refreshView.refreshCompleted();
	}

	@Override
	public final void onLoadMore(PullToRefreshLayout refreshView) {
		refreshView.loadmoreCompleted();
	}
	
}
