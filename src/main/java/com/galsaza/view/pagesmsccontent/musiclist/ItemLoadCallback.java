/*
 * Opens the more dialog for the selected row. It stores the list and position on the fragment,
 * hides the remove entry and shows the artist entry. The album entry is shown only when the item's
 * album name is non-null and not blank after trimming.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ItemLoadCallback implements ItemSelectedListener {

	final SearchFragment fragment;

	ItemLoadCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onItemSelected(int position, List<AlbumInfo> list) {
		fragment.setMoreItems(list, position);
		fragment.setRemoveVisible(false);
		fragment.refreshMoreItems();
		fragment.setArtistVisible(true);
		if (list.get(position).album == null
				|| list.get(position).album.trim().length() == 0) {
			fragment.setAlbumVisible(false);
		} else {
			fragment.setAlbumVisible(true);
		}
		fragment.showMoreDialog(fragment.listView);
	}
}
