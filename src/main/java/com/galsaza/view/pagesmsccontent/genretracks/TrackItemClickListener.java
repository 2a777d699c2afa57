/*
 * Item click handler for the track list. It converts all of the owner's tracks to album entries,
 * starts playback of them at the clicked row through QueueManager.playTracks, and then opens the
 * play view.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class TrackItemClickListener implements AdapterView.OnItemClickListener
{
	final GenrePageFragment owner;

	TrackItemClickListener(GenrePageFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		List<TidalTrackInfo> list = owner.tracks;

		// With a null or empty track list the click does nothing, so neither playback nor the play
		// view is triggered.
		if (list != null && list.size() > 0)
		{
			int          size       = list.size();
			List<AlbumInfo> trackList = new ArrayList();

			// The conversion keeps the list order, so position still selects the clicked track;
			// clicking row 3 of 10 starts playback at entry 3.
			for (int i = 0; i < size; ++i)
				trackList.add(TidalTrackInfo.toAlbumInfo(list.get(i)));

			// The queue is named after the title view's current text and also gets a fixed source
			// string and a fixed endpoint string.
			QueueManager.playTracks(
					owner.titleView.getText().toString(),
					"Tidal",
					"https://api.tidalhifi.com/v1/editorial/toptracks/tracks?",
					false,
					trackList,
					position);
			
			owner.openPlayView();
		}
	}
}
