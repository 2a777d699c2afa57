/*
 * Handles taps on the grid that TidalPlaylistsFragment.createGridView builds. The tapped entry and
 * the grid's category go to a new MoodPlaylistsFragment, which is shown in the R.id.vfrag
 * container.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Opens MoodPlaylistsFragment for the tapped mood and passes on the category the grid was built
 * with.
 */
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final TidalPlaylistsFragment fragment;
    final String category;

    PlaylistItemClickListener(TidalPlaylistsFragment tidalPlaylistsFragment, String category) {
        this.fragment = tidalPlaylistsFragment;
        this.category = category;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MoodPlaylistsFragment nextFragment = new MoodPlaylistsFragment();
        // position indexes fragment.playlists directly, so the grid adapter must hold the same
        // list in the same order. PlaylistsCallback keeps them aligned by passing
        // fragment.playlists to ShowGridRunnable.
        nextFragment.setPlaylist(this.fragment.playlists.get(position), this.category);
        FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, nextFragment, true);
    }
}
