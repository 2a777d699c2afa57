/*
 * Starts playback of the owner's trackItems from the tapped row: each track is converted to
 * AlbumInfo, the whole list is queued with the owner's title as the queue name, and the play view
 * opens.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class TrackItemClickListener
implements AdapterView.OnItemClickListener {
    final TidalWhatsNewFragment owner;

    TrackItemClickListener(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<TidalTrackInfo> tidalTrackList = this.owner.trackItems;
        // A null or empty trackItems list ignores the tap; position is passed straight through as
        // the starting index, since both lists have the same order and length.
        if (tidalTrackList != null && tidalTrackList.size() > 0) {
            int trackCount = tidalTrackList.size();
            ArrayList<AlbumInfo> wifiTrackList = new ArrayList<AlbumInfo>();
            for (int i = 0; i < trackCount; ++i) {
                TidalTrackInfo sourceTrack = tidalTrackList.get(i);
                AlbumInfo destinationTrack = TidalTrackInfo.toAlbumInfo(sourceTrack);
                wifiTrackList.add(destinationTrack);
            }

            QueueManager.playTracks(this.owner.titleView.getText().toString(), "Tidal", "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?", false, wifiTrackList, position);
            this.owner.openPlayView();
        }
    }
}
