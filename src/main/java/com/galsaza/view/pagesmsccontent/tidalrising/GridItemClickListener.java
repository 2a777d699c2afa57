/*
 * Handles taps on a rising grid section, choosing the source list by the section name the listener
 * was built with.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

/**
 * A playlist or album tile opens its track list.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final TidalRisingFragment fragment;
    final String name;

    GridItemClickListener(TidalRisingFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
        // Only "playlists" reads fragment.playlists; any other name reads albums. Position indexes
        // that list directly, so the grid must show the items in the same order.
        frag.setDetail((name.equals("playlists") ? fragment.playlists : fragment.albums).get(position), name);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
