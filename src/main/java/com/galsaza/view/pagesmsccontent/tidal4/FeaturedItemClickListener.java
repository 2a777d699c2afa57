/*
 * Handles taps in the grid of TidalFeaturedFragment. For the tracks category the whole adapter
 * list is converted to AlbumInfo and handed to QueueManager starting at the tapped position, and
 * then the play view opens. For any other category a TidalTrackDetailFragment is shown for the
 * tapped item, together with the current category.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist or album tile opens its tracks; a track tile plays the tab from that track.
 */
final class FeaturedItemClickListener implements AdapterView.OnItemClickListener {
    final TidalFeaturedFragment fragment;

    FeaturedItemClickListener(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's list is indexed directly by the tapped position.
        List<TidalTrackInfo> items = fragment.adapter.getItems();
        if (fragment.category.equals("tracks")) {
            // Every item is converted, not only the tapped one, so the queue holds the whole tab
            // and position marks where playback starts.
            ArrayList<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
            for (TidalTrackInfo item : items) {
                tracks.add(TidalTrackInfo.toAlbumInfo(item));
            }
            // The queue name comes from the current tab's entry in filteredItems, so tabIndex must
            // be a valid index there.
            QueueManager.playTracks(fragment.filteredItems.get(fragment.tabIndex).name, "Tidal", "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?", false, tracks, position);
            fragment.openPlayView();
            return;
        }
        TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
        frag.setDetail(items.get(position), fragment.category);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
