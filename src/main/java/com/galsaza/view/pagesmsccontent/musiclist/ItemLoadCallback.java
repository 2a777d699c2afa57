package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.adapter.ItemsLoadedListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ItemLoadCallback implements ItemsLoadedListener {

	final SearchFragment fragment;

	ItemLoadCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onItemsLoaded(int position, List<AlbumInfo> list) {
		fragment.showItems(list, position);
		fragment.setLoading(false);
		fragment.finishLoading();
		fragment.setListVisible(true);
		// position must index into list. A null, empty or whitespace-only album disables album
		// actions.
		if (list.get(position).album == null
				|| list.get(position).album.trim().length() == 0) {
			fragment.setAlbumEnabled(false);
		} else {
			fragment.setAlbumEnabled(true);
		}
		fragment.showListView(fragment.listView);
	}
}
