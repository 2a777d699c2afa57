/*
 * Applies one loaded page of USB-disk artist entries to the owning fragment on its handler thread.
 * ArtistLoadCallback.onSuccess posts it with the raw ArtistData list. run ends any pull refresh
 * and sets the pull mode from the fragment's currentPage and totalPages, then toggles the empty
 * view. It converts entries with toAlbumInfo and appends those whose play URI is not already in
 * owner.songs. Finally it redraws through setSongs and closes the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usbartist;

import com.pulltorefresh.library.view.Mode;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.browse.ArtistInfo;
import com.galsaza.model.library.ArtistData;

import java.util.ArrayList;
import java.util.List;

final class ArtistListUpdate implements Runnable {
	final ArtistLoadCallback callback;

	final List items;

	ArtistListUpdate(ArtistLoadCallback artistloadcallback, List list) {
		super();
		this.callback = artistloadcallback;
		this.items = list;
	}

	@Override
	public final void run() {
		if (this.callback.owner.listView.isRefreshing()) {
			this.callback.owner.listView.onRefreshComplete();
		}
		
		// Pulling from the end stays possible only while pages remain; with currentPage 2 and
		// totalPages 2 the list is locked.
		if (this.callback.owner.currentPage >= this.callback.owner.totalPages) {
			this.callback.owner.listView.setMode(Mode.DISABLED);
		} else {
			this.callback.owner.listView.setMode(Mode.PULL_FROM_END);
		}

		// A null list counts as empty; the loops below then add nothing, but setSongs still
		// redraws the current songs.
		if (items == null || items.size() == 0) {
			UsbArtistFragment.showEmpty(this.callback.owner);
		} else {
			UsbArtistFragment.hideEmpty(this.callback.owner);
		}

		List temp1 = new ArrayList();
		AlbumInfo albumInfo;
		// Entries for which toAlbumInfo returns null are dropped.
		for (int i = 0; this.items != null && i < this.items.size(); i++) {
			albumInfo = UsbArtistFragment
					.toAlbumInfo((ArtistData) this.items.get(i));
			if (albumInfo != null) {
				temp1.add(albumInfo);
			}
		}

		// collects the loaded items that are not yet in the list
		List temp2 = new ArrayList();
		List<AlbumInfo> mSongs = this.callback.owner.songs;

		int j;
		if (temp1.size() > 0) {
			for (int i = 0; i < temp1.size(); i++) {
				ArtistInfo album = (ArtistInfo) temp1.get(i);
				boolean isContain = false;

				// Entries are matched by play URI; only new ones are appended.
				for (j = (-1 + mSongs.size()); j >= 0; j--) {
					if (((ArtistInfo) mSongs.get(j)).playUri.equals(album.playUri)) {
						isContain = true;
						break;
					}
				}

				if (!isContain) {
					temp2.add(album);
				}
			}
		}
		this.callback.owner.songs.addAll(temp2);
		this.callback.owner.setSongs(this.callback.owner.songs);
		// Closes the dialog opened by onPullRefresh.
		WAApplication.instance.showProgressDialog(this.callback.owner.getActivity(),
				false, null);
		return;
	}
}
