package com.galsaza.view.pagesmsccontent.musiclist;

/**
 * Ends the load-more state of the refresh layout when run.
 */
final class LoadmoreDoneTaskSecond implements Runnable {

	final SearchFragment fragment;

	LoadmoreDoneTaskSecond(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		fragment.refreshLayout.loadmoreCompleted();
	}
}
