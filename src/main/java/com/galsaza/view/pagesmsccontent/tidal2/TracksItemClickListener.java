/*
 * Plays the artist's top tracks when a row is clicked. The whole list is converted to AlbumInfo in
 * order and queued from the clicked position, and then the play view opens.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

class TracksItemClickListener implements AdapterView.OnItemClickListener
{
	final ArtistFragment parent;
	
	TracksItemClickListener(ArtistFragment parent) {
		this.parent = parent;
	}
	
    @Override  
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The queue holds every track, not only the clicked one, so position must follow the same
    	// order as the shown list. Nothing happens when the list is null or empty.
    	List<TidalTrackInfo> tracks = this.parent.tracks;
    	if (tracks != null && tracks.size() > 0) {
    		int count = tracks.size();
    		List<AlbumInfo> trackInfos = new ArrayList<AlbumInfo>();
    		for (int i = 0; i < count; ++i) {
    			TidalTrackInfo tidalTrackInfo = tracks.get(i);
    			trackInfos.add(TidalTrackInfo.toAlbumInfo(tidalTrackInfo));
    		}
    		
			QueueManager.playTracks(this.parent.titleView.getText().toString(), "Tidal", "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?", false, trackInfos, position);
			this.parent.openPlayView();
		}
    }   
}
