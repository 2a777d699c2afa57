/*
 * Opens a TidalTrackDetailFragment for the tapped row of MoodPlaylistsFragment. The row's item and
 * the mood fragment's category are passed in before the new fragment is shown.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class TracksItemClickListener implements AdapterView.OnItemClickListener {
    final MoodPlaylistsFragment fragment;

    TracksItemClickListener(MoodPlaylistsFragment moodPlaylistsFragment) {
        this.fragment = moodPlaylistsFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TidalTrackDetailFragment nextFragment = new TidalTrackDetailFragment();
        // With no adapter the tap does nothing. Otherwise position indexes the adapter's items
        // directly.
        if (this.fragment.adapter != null) {
            // setTrack runs before showFragment, because the detail fragment reads track while
            // building its views.
            nextFragment.setTrack(this.fragment.adapter.getItems().get(position), this.fragment.category);
            FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, nextFragment, true);
        }
    }
}
