package com.galsaza.view.pagesmsccontent.musiclist;

import android.widget.AbsListView;

import com.galsaza.adapter.ScrollListenerBase;

/**
 * Scroll callbacks for the result list: while scrolling it marks the adapter as scrolling, and
 * loadVisibleImage forwards its int argument to fragment.handleScroll.
 */
final class ListScrollListener extends ScrollListenerBase {

	final SearchFragment fragment;

	ListScrollListener(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onScrollStarted(AbsListView abslistview) {
	}

	@Override
	public final void onScrolling(AbsListView abslistview, int i) {
		fragment.adapter.setScrolling(true);
	}

	@Override
	public final void loadVisibleImage(AbsListView abslistview, int i) {
		fragment.handleScroll(i);
	}

}
