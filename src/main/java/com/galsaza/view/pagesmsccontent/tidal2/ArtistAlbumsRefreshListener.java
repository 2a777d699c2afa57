/*
 * Handles the two pull gestures on the albums list of ArtistAlbumsFragment. A pull down cancels
 * everything on the fragment's loader and ends the refresh. A pull up asks the fragment for the
 * next page of the current tab.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Pull listener for ArtistAlbumsFragment's list.
 */
final class ArtistAlbumsRefreshListener implements com.pulltolist.pulltorefresh.OnRefreshListener {
	final ArtistAlbumsFragment fragment;
	
	ArtistAlbumsRefreshListener(ArtistAlbumsFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    	// Refresh Operation
    	if(fragment.loader != null) {
			fragment.loader.cancelAll();
		}
    	// Completion is signalled whether or not a loader existed, so the refresh indicator is
    	// always closed.
    	pullToRefreshLayout.refreshCompleted();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// loadmoreCompleted runs before loadTracks starts. tabIndex picks which entry of items
		// supplies the id and which per-tab count goes where the tab listener passes 0. An index
		// outside 0 to 2 loads nothing.
		pullToRefreshLayout.loadmoreCompleted();
		if(fragment.tabIndex == 0) {
			fragment.loadTracks(fragment.items.get(0).id, fragment.genreType, fragment.tabOneCount);
		}else if(fragment.tabIndex ==1) {
			fragment.loadTracks(fragment.items.get(1).id, fragment.genreType, fragment.tabTwoCount);
		}else if(fragment.tabIndex ==2) {
			fragment.loadTracks(fragment.items.get(2).id, fragment.genreType, fragment.tabThreeCount);
		}
	}
}
