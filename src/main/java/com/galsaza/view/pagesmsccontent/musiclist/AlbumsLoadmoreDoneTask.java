/*
 * Wraps one call, loadmoreCompleted on SearchFragment's refreshLayout, as a Runnable. The layout
 * field is read when the task runs, not when it is created.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

/**
 * Ends the load-more state of the refresh layout when run.
 */
final class AlbumsLoadmoreDoneTask implements Runnable {

	final SearchFragment fragment;

	AlbumsLoadmoreDoneTask(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		fragment.refreshLayout.loadmoreCompleted();
	}
}
