/*
 * Runs on the fragment's handler to merge one received page into albumItems and schedule an
 * adapter refresh.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.model.radio.AlbumItem;

import java.util.List;

final class AppendResultsRunnable implements Runnable {
	final AlbumLoadCallback callback;
	final List items;
	AppendResultsRunnable(AlbumLoadCallback cb, List it) {
		callback = cb;
		items = it;
	}
	
	@Override
	public final void run() {
		if (items != null && items.size() > 0) {
			// A non-empty page means another page may follow, so the next load-more advances
			// pageIndex.
			callback.fragment.hasMore = true;
			
			int itemsCount = items.size();
			for (int i = 0; i < itemsCount; ++i) {
				AlbumItem item =  (AlbumItem)items.get(i);
				if (item != null) {
					// Each row takes the album's large thumb and title for its art, album, creator
					// and artist; isCurrentPlaying depends on this when it matches the player's
					// track.
					item.albumArtUri = callback.fragment.album.thumbs.get("large_thumb");
					item.album = callback.fragment.album.title;
					item.creator = callback.fragment.album.title;
					item.artist = callback.fragment.album.title;
				}
			}
			
			if (callback.fragment.albumItems == null) {
				// The first page's list becomes the shared list, so later pages are appended into
				// that same object.
				callback.fragment.albumItems = items;
			} else {
				callback.fragment.albumItems.addAll(items);
			}
			if (callback.fragment.handler != null)
				callback.fragment.handler.post(new AdapterRefreshRunnable(callback.fragment, callback.fragment.albumItems));
		} else {
			// A null or empty page clears hasMore. It shows the empty view only when no earlier page
			// filled the list.
			if (callback.fragment.albumItems == null) callback.fragment.showEmptyView(true);
			callback.fragment.hasMore = false;
		}
	}
}
