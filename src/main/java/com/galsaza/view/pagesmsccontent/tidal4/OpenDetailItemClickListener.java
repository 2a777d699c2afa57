/*
 * Opens a TidalTrackDetailFragment for a tapped row, taking the row's item from the owner's
 * playlist or album list according to the section name given at construction.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class OpenDetailItemClickListener
implements AdapterView.OnItemClickListener {
    final TidalWhatsNewFragment owner;
    final String name;

    OpenDetailItemClickListener(TidalWhatsNewFragment owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void onItemClick(AdapterView<?> view, View clickView, int clickPosition, long id) {
        TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
        TidalTrackInfo detailItem = null;
        // Only "playlists" and "albums" select an item, and any other name passes null to
        // setDetail; clickPosition must lie within the chosen list, or List.get throws.
        if (this.name.equals("playlists")) {
            detailItem = this.owner.playlistItems.get(clickPosition);
        } else if (this.name.equals("albums")) {
            detailItem = this.owner.albumItems.get(clickPosition);
        }

        frag.setDetail(detailItem, this.name);
        FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, frag, true);
    }
}
