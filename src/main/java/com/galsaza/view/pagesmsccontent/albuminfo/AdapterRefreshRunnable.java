/*
 * Posted to the fragment's handler, it hands the item list to the album adapter, redraws the rows
 * and refreshes the play icon; it does nothing while no list adapter exists.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.adapter.album.AlbumListAdapter;

import java.util.List;

final class AdapterRefreshRunnable implements Runnable {
	final AlbumDetailFragment fragment;
	final List items;
	AdapterRefreshRunnable(AlbumDetailFragment f, List it) {
		fragment = f;
		items = it;
	}
	
	@Override
	public final void run() {
		AlbumListAdapter adapter = fragment.getAlbumAdapter();
		if (adapter != null) {
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			fragment.refreshPlayState();
		}
	}
}
