package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.adapter.ResultListAdapter;

/**
 * Runnable that, when posted, has the adapter redraw its current data; it does nothing unless both
 * the list view and the adapter exist.
 */
final class ListRefreshRunnable implements Runnable {

	final SearchFragment fragment;

	ListRefreshRunnable(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		if (fragment.listView != null) {
			ResultListAdapter dwadapter = fragment.adapter;
			if (dwadapter != null)
				dwadapter.notifyDataSetChanged();
		}
	}
}
