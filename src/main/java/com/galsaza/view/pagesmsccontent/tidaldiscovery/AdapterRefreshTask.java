/*
 * Runnable that gives a WhatsNewListAdapter its item list again and redraws it; the discovery
 * fragment posts one on its handler for each non-empty list section when hidden.
 */
package com.galsaza.view.pagesmsccontent.tidaldiscovery;

import com.galsaza.adapters.WhatsNewListAdapter;

import java.util.List;

//刷新adapter task;
final class AdapterRefreshTask implements Runnable {
	final WhatsNewListAdapter adapter;
	final List items;
	final TidalDiscoveryFragment fragment;

	AdapterRefreshTask(TidalDiscoveryFragment discoveryfragment,
			WhatsNewListAdapter newlistadapter, List list) {
		fragment = discoveryfragment;
		adapter = newlistadapter;
		items = list;
	}

	@Override
	public final void run() {
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
}
