/*
 * Plays a tapped row. Each loaded row becomes an AlbumInfo that carries the album's title and
 * large thumb, the whole list is queued from the tapped position, and the play view opens.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class PlaylistItemCallback implements ItemClickCallback {
	final AlbumDetailFragment fragment;
	PlaylistItemCallback(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onItemClick(final int paramInt) {
		AlbumListAdapter adapter = fragment.getAlbumAdapter();
		if (adapter == null) return;

		int count = adapter.getItems() == null ? 0 : adapter.getItems().size();
		List<AlbumInfo> items = new ArrayList<AlbumInfo>();
		for (int i = 0; i < count; ++i) {
			AlbumItem item = adapter.getItems().get(i);
			if (item != null) {
				// The art is set on the adapter's own row before conversion, so the row keeps it
				// afterwards.
				item.albumArtUri = fragment.album.thumbs.get("large_thumb");
				AlbumInfo info = RadioAlbumItem.toAlbumInfo((RadioAlbumItem)item);
				info.album = fragment.album.title;
				info.creator = fragment.album.title;
				info.artist = fragment.album.title;
				items.add(info);
			}
		}
		
		QueueManager.playTracks(fragment.album.title, "Qingtingfm", "", 
				false, items, paramInt);
		fragment.openPlayView();
    }
}
