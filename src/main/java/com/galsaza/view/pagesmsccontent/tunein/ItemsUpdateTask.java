/*
 * Applies a loaded browse result to TuneBrowseFragment on its handler's thread. It ends any
 * pull-to-refresh in progress, shows the empty view when the item has no children, gives the
 * adapter a copy of the children and closes the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.data.netradio.browse.NetRadioItem;

import java.util.ArrayList;
import java.util.List;

final class ItemsUpdateTask implements Runnable {
	final NetRadioCallback outer;
	final NetRadioItem item;

	ItemsUpdateTask(NetRadioCallback callback, NetRadioItem item) {
		this.outer = callback;
		this.item = item;
	}

	@Override
	public final void run() {
		if (outer.outer.listView.isRefreshing()) {
			outer.outer.listView.onRefreshComplete();
		}

		// The adapter gets a new list, not item.children itself; the empty check below runs on
		// that copy.
		List<NetRadioItem> items = new ArrayList<NetRadioItem>();
		items.addAll(item.children);
		if (items.size() <= 0) {
			outer.outer.showEmptyList(true);
		} else {
			outer.outer.showEmptyList(false);
		}

		outer.outer.adapter.setItems(items);

		WAApplication.instance.showProgressDialog(outer.outer.getActivity(), false, null);
	}
}
