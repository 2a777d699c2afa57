/*
 * Passes the adapter's current items back to its own setItems. It does nothing while host.outer's
 * list view or adapter is null.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class ListRefresher implements Runnable {
	final BrowseFragmentHolder host;

	ListRefresher(BrowseFragmentHolder host) {
		this.host = host;
	}

	@Override
	public final void run() {
		if (host.outer.listView == null || host.outer.adapter == null) {
			return;
		}
		host.outer.adapter.setItems(host.outer.adapter.getItems());
	}
}
