package com.galsaza.view.pagesmsccontent.musiclist;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh handler: pulling down ends the refresh animation and clears the results, and
 * loading more re-runs the search for the current searchType and keyword.
 */
final class PullToRefreshListener implements OnRefreshListener {

	final SearchFragment fragment;

	PullToRefreshListener(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onRefresh(PullToRefreshLayout pulltorefreshlayout) {
		fragment.refreshLayout.refreshCompleted();
		fragment.resetResults();
		fragment.adapter.setScrolling(false);
	}

	@Override
	public final void onLoadMore(PullToRefreshLayout pulltorefreshlayout) {
		if (fragment.searchType == 0) {
			// The page advances only while the last response had results, so after an empty page
			// the same page is requested again.
			if (fragment.hasMoreSongs) {
				fragment.songPage++;
			}
			fragment.searchSongs(fragment.keyword);

		} else if (1 == fragment.searchType) {
			if (fragment.hasMoreAlbums) {
				fragment.albumPage++;
			}
			fragment.searchAlbums(fragment.keyword);
		} else if (2 == fragment.searchType) {
			if (fragment.hasMoreSongLists) {
				fragment.songListPage++;
			}
			fragment.searchSongLists(fragment.keyword);
		}
	}
}
