/*
 * Runnable posted by ListRefreshListener that ends the pull-to-refresh state on the owning
 * fragment's list view.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

final class RefreshCompleteTask implements Runnable {
	final ListRefreshListener listener;

	RefreshCompleteTask(ListRefreshListener refreshListener) {
		listener = refreshListener;
	}

	@Override
	public final void run() {
		listener.owner.listView.onRefreshComplete();
	}
}
