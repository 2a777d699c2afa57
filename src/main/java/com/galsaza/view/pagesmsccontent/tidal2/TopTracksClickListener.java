/*
 * Plays a TidalTracksFragment's track list when a track is clicked. Every adapter item is
 * converted to AlbumInfo in order and queued with the fragment's title, and play starts at the
 * clicked position before the player view opens.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;

import java.util.List;

final class TopTracksClickListener implements AdapterView.OnItemClickListener {
    final  TidalTracksFragment fragment;

    TopTracksClickListener(TidalTracksFragment tidalTracksFragment) {
        this.fragment = tidalTracksFragment;
    }
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	List<TidalTrackInfo> list = fragment.trackAdapter.getItems();
    	// An empty or null list ignores the click. Because the conversion keeps order, position 2
    	// starts play at the third converted track.
    	if(null != list && list.size() > 0) {
    		int size = list.size();
    		List<AlbumInfo> list1 = new java.util.ArrayList<AlbumInfo>();
    		for(int i = 0; i < size; i++) {
    			AlbumInfo info = TidalTrackInfo.toAlbumInfo(list.get(i));
    			list1.add(info);
    		}
    		String mCurContentTitle = fragment.title;
	    		
			String mCurSourceName = "Tidal";
			String mCurSourceTag = "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?";
    		
    		boolean isFromQQFavSong = false;
    		QueueManager.playTracks(mCurContentTitle, mCurSourceName, mCurSourceTag, isFromQQFavSong, list1, position);
    		
    		fragment.openPlayView();
    	} 
    }

}
