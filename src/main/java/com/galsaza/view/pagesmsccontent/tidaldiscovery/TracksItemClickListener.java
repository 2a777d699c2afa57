/*
 * Handles a tap on a row of the tracks section: it converts every track the fragment holds into
 * AlbumInfo, in order, and starts playback at the tapped position before opening the play view.
 */
package com.galsaza.view.pagesmsccontent.tidaldiscovery;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.List;

//# tracks item 点击事件监听;
final class TracksItemClickListener implements AdapterView.OnItemClickListener {
	final TidalDiscoveryFragment fragment;
	
	TracksItemClickListener(TidalDiscoveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		List list = fragment.tracks;
		if (list != null && list.size() > 0) {
			int size = list.size();
			java.util.ArrayList arraylist = new java.util.ArrayList();

			for (int j = 0; j < size; j++) {
				TidalTrackInfo tidaltrackinfo = (TidalTrackInfo) list.get(j);
				AlbumInfo albuminfo = TidalTrackInfo.toAlbumInfo(tidaltrackinfo);
				arraylist.add(albuminfo);
			}

			// The queue is named after the page title, and the tapped position indexes the
			// converted list, so rows must follow the order of fragment.tracks.
			QueueManager.playTracks(fragment.titleView.getText().toString(), "Tidal", "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?", false, arraylist, position);
			fragment.openPlayView();
		}
	}
}
