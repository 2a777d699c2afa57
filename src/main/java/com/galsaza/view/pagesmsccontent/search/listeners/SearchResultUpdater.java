package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

import com.galsaza.adapter.SongListAdapter;

import java.util.List;

/**
 * Pushes a loaded list into the owner fragment's adapter. Nothing happens while that adapter is
 * null.
 */
final class SearchResultUpdater implements Runnable {
	final AlbumLoadCallback owner;
	final List songs;

	SearchResultUpdater(AlbumLoadCallback callback, List list) {
		owner = callback;
		songs = list;
	}

	@Override
	public final void run() {
		SongListAdapter adapter = owner.fragment.getSongAdapter();
		if (adapter != null) {
			// An empty list still replaces the adapter data. Only the empty label changes, and it
			// is never hidden again here.
			if (songs.size() <= 0)
				owner.fragment.emptyLabel.setVisibility(View.VISIBLE);
			adapter.setListType(1);
			adapter.setData(songs);
			adapter.notifyDataSetChanged();
			owner.fragment.albums = songs;
			owner.fragment.postAdapterRefresh();
		}
	}
}
