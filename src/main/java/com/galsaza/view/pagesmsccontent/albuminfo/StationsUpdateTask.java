package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AlbumItem;

import java.util.List;

final class StationsUpdateTask implements Runnable {

	// properties
	final StationsLoadCallback owner;
	final List<AlbumItem> items;
	
	// instantiation
	StationsUpdateTask(StationsLoadCallback callback, List<AlbumItem> loadedItems) {
		owner = callback;
		items = loadedItems;
	}
	
	@Override
	public final void run() {
		// A null or empty result shows the empty view. The adapter still receives the
		// list as is, including null.
		if ((items == null)||(items.size() <= 0)) {
			owner.owner.showEmpty(true);
		} else {
			owner.owner.showEmpty(false);
		}
		owner.owner.adapter.setItems(items);
		owner.owner.adapter.notifyDataSetChanged();
		// The dialog closes only after the adapter has the new items.
		WAApplication.instance.showProgressDialog(owner.owner.getActivity(), false, null);
	}
	
}
