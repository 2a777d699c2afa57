/*
 * Handles a row selection in SingerSongsFragment. It loads the selected list and index into the
 * fragment's more-options menu, hides the remove and artist entries, and opens the dialog anchored
 * to listView.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class SearchItemClickListener implements ItemSelectedListener {
	final SingerSongsFragment owner;

	SearchItemClickListener(SingerSongsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onItemSelected(int index, List<AlbumInfo> list) {
		owner.setMoreItems(list, index);
		owner.setRemoveVisible(false);
		owner.refreshMoreItems();
		owner.setArtistVisible(false);
		// The album entry is only offered when the item has an album name
		if (list.get(index).album != null && list.get(index).album.trim().length() != 0)
			owner.setAlbumVisible(true);
		else
			owner.setAlbumVisible(false);
		owner.showMoreDialog(owner.listView);
	}
}
