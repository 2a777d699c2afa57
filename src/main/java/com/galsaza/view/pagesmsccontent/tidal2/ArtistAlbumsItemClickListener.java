/*
 * The grid tap handler for the artist albums page. It builds a TidalTrackDetailFragment for the
 * tapped entry of gridAdapter, marks it with "albums" and shows it in the vfrag container through
 * FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

/**
 * An album tile (albums, EPs and singles, compilations) opens the album's tracks.
 */
final class ArtistAlbumsItemClickListener implements AdapterView.OnItemClickListener {
    final ArtistAlbumsFragment fragment;

    ArtistAlbumsItemClickListener(ArtistAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
        // position indexes gridAdapter's current items directly, which are those of whichever tab
        // last filled the grid.
        frag.setDetail(fragment.gridAdapter.getItems().get(position), "albums");
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
