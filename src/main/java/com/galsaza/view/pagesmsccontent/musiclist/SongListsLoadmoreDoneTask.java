/*
 * Holds its SearchFragment so that ending the load-more can be handed around as a Runnable and run
 * later.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

/**
 * Ends the load-more state of the refresh layout when run.
 */
final class SongListsLoadmoreDoneTask implements Runnable {

	final SearchFragment fragment;

	SongListsLoadmoreDoneTask(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		fragment.refreshLayout.loadmoreCompleted();
	}
}
