/*
 * Starts playback from a tapped row on the track detail page, reading the tracks back from the
 * adapter so the queue matches what is on screen, then opens the play view.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class TrackDetailItemClickListener
implements AdapterView.OnItemClickListener {
    final TidalTrackDetailFragment owner;

    TrackDetailItemClickListener(TidalTrackDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View clickView, int position, long id) {
        List<TidalTrackInfo> tracks = this.owner.trackAdapter.getItems();
        if (tracks != null && tracks.size() > 0) {
            int trackCount = tracks.size();
            ArrayList<AlbumInfo> wifiTrackList = new ArrayList<AlbumInfo>();
            // Each track converts to exactly one AlbumInfo in the same order, so the row position
            // in the adapter also indexes the list handed to playTracks.
            for (int i = 0; i < trackCount; ++i) {
                TidalTrackInfo sourceTrack = tracks.get(i);
                AlbumInfo track = TidalTrackInfo.toAlbumInfo(sourceTrack);
                wifiTrackList.add(track);
            }

            // The detail item's title names the queue; an empty or null adapter list makes the tap
            // do nothing.
            String name = this.owner.detailItem.title;
            String serviceName = "Tidal";
            String trackType = "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?";
            QueueManager.playTracks(name, serviceName, trackType, false, wifiTrackList, position);
            this.owner.openPlayView();
        }
    }
}
