package com.galsaza.view.pagesmsccontent.musiclist;

/**
 * Ends the load-more state of the refresh layout when run.
 */
final class LoadmoreDoneTask implements Runnable {

	final SearchFragment fragment;

	LoadmoreDoneTask(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		fragment.refreshLayout.loadmoreCompleted();
	}
}
