package com.galsaza.view.pagesmsccontent.musiclist;

import android.widget.AbsListView;

import com.galsaza.adapter.ListScrollWatcher;

final class ListScrollListener extends ListScrollWatcher {

	final SearchFragment fragment;

	ListScrollListener(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onScrollIdle(AbsListView abslistview) {
	}

	@Override
	public final void onScrollBusy(AbsListView abslistview, int i) {
		// Busy scrolling sets the adapter's scrolling flag. Idle leaves it set, and only tab
		// changes and pull-to-refresh clear it.
		fragment.adapter.setScrolling(true);
	}

	@Override
	public final void onScrollPosition(AbsListView abslistview, int i) {
		fragment.handleScroll(i);
	}

}
