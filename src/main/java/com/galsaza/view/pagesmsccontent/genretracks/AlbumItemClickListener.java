/*
 * Starts playback when a track row is tapped. Every track in the adapter's list is converted to an
 * AlbumInfo in the same order, so the tapped position still points at the same track.
 * QueueManager.playTracks then gets the whole queue, the page title, a service name, a request URL
 * and that position, and the page closes. A null or empty list does nothing.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final GenreTracksFragment owner;

	AlbumItemClickListener(GenreTracksFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<TidalTrackInfo> dataList = owner.trackAdapter.getItems();

		if (dataList != null && dataList.size() > 0) {
			int count = dataList.size();
			// The queue is rebuilt from the full adapter list on each tap, not only from the
			// tapped item.
			List<AlbumInfo> queue = new ArrayList<AlbumInfo>();
			for (int i = 0; i < count; i++) {
				AlbumInfo albumInfo = TidalTrackInfo.toAlbumInfo(dataList.get(i));
				queue.add(albumInfo);
			}
			// Starts playback of the selected track
			String album = owner.title;
			String service = "Tidal";
			String url = "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?";
			// Start playback of the contained playlist
			QueueManager.playTracks(album, service, url, false, queue, position);
			// The page is closed only after playback was started.
			owner.closePage();
		}
	}
}
