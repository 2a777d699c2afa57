package com.galsaza.view.pagesmsccontent.genretracks;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;

/**
 * Pull handler for GenreTracksFragment. Pull down only stops image loads; pull up asks for more of
 * the selected tab, starting after the tracks already loaded.
 */
final class PullRefreshListener implements OnRefreshListener {

	final GenreTracksFragment owner;

	PullRefreshListener(GenreTracksFragment owner) {
		this.owner = owner;
	}

	// pull down: refresh
	@Override
	public void onRefresh(PullToRefreshLayout refreshLayout) {
		owner.cancelImageLoading();

		refreshLayout.refreshCompleted();
		if (owner.trackAdapter != null) {
			owner.trackAdapter.setRefreshing(false);
		}
	}

	// pull up: load the next page of the selected tab
	@Override
	public void onLoadMore(PullToRefreshLayout refreshLayout) {
		refreshLayout.loadmoreCompleted();
		// With no entry kept there is no tab to load.
		if (owner.items == null || owner.items.isEmpty()) return;

		// A tabIndex outside 0..2 does nothing. items must hold an entry for the selected tab.
		if (owner.tabIndex == 0) {
			owner.loadPage(owner.items.get(0).path, owner.genreType, owner.tabOneCount);
		} else if (owner.tabIndex == 1) {
			owner.loadPage(owner.items.get(1).path, owner.genreType, owner.tabTwoCount);
		} else if (owner.tabIndex == 2) {
			owner.loadPage(owner.items.get(2).path, owner.genreType, owner.tabThreeCount);
		}
	}

}
