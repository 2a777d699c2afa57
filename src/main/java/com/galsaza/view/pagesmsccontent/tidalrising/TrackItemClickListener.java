/*
 * Plays the fragment's track list when a row is clicked. Every entry of fragment.tracks is
 * converted to an AlbumInfo and handed to QueueManager.playTracks with the clicked position and
 * the page title, and then the play view opens.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final TidalRisingFragment fragment;

    TrackItemClickListener(TidalRisingFragment risingFragment) {
        super();
        fragment = risingFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<TidalTrackInfo> items = fragment.tracks;
        // A null or empty track list makes the click do nothing.
        if (items != null && items.size() > 0) {
            List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
            for (int i = 0; i < items.size(); ++i) {
                // The whole list is queued, not just the clicked row.
                albums.add(TidalTrackInfo.toAlbumInfo(items.get(i)));
            }
            QueueManager.playTracks(fragment.titleView.getText().toString(), "Tidal",
                    "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?", false, albums,
                    position);
            fragment.openPlayView();
        }
    }
}
