/*
 * Posted by AlbumLoadCallback to put a loaded album list on screen. It switches the shared song
 * adapter to list type 1, swaps in the list, stores it as the fragment's albums cache and asks for
 * one more redraw through postAdapterRefresh.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

import com.galsaza.adapter.SongListAdapter;

import java.util.List;

/**
 * Pushes a loaded list into the owner fragment's adapter. Nothing happens while that adapter is
 * null.
 */
final class AlbumListUpdater implements Runnable {
	final AlbumLoadCallback owner;
	final List albums;

	AlbumListUpdater(AlbumLoadCallback callback, List list) {
		owner = callback;
		albums = list;
	}

	@Override
	public final void run() {
		SongListAdapter adapter = owner.fragment.getSongAdapter();
		if (adapter != null) {
			// An empty list still replaces the adapter data. Only the empty label changes, and it
			// is never hidden again here.
			if (albums.size() <= 0)
				owner.fragment.emptyLabel.setVisibility(View.VISIBLE);
			adapter.setListType(1);
			adapter.setData(albums);
			adapter.notifyDataSetChanged();
			// The cache is written only when the adapter exists, so a result that arrives without
			// one leaves albums as it was.
			owner.fragment.albums = albums;
			owner.fragment.postAdapterRefresh();
		}
	}
}
