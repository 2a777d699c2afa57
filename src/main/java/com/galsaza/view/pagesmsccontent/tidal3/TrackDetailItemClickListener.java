/*
 * On a tap, converts every track in the detail fragment's adapter to AlbumInfo, keeping list
 * order. It hands the whole list to QueueManager.playTracks, titled with the fragment's track
 * title, with the tapped position as the starting index. It then opens the player view.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class TrackDetailItemClickListener implements AdapterView.OnItemClickListener {
    final TidalTrackDetailFragment fragment;

    TrackDetailItemClickListener(TidalTrackDetailFragment tidalTrackDetailFragment) {
        this.fragment = tidalTrackDetailFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<TidalTrackInfo> infos = fragment.adapter.getItems();
        // A null or empty item list means the tap is ignored and no player opens.
        if (infos != null && infos.size() > 0) {
            int size = infos.size();
            List<AlbumInfo> albums = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                albums.add(TidalTrackInfo.toAlbumInfo(infos.get(i)));
            }
            // albums matches the adapter list one to one, so position is used unchanged. Tapping
            // the third row (position 2) starts playback at albums.get(2).
            QueueManager.playTracks(fragment.track.title, "Tidal", "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?", false, albums, position);
            fragment.openPlayView();
        }
    }
}
