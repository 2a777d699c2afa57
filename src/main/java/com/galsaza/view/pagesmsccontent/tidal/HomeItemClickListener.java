/*
 * Opens the sub-page that matches a tapped home menu row. The row's Artist is taken from
 * fragment.menuItems after shifting the list position past the header. Its name is then compared
 * with the same string resources initViews used to build the menu, so this chain of checks and the
 * menu's contents must stay in step. Each match creates a fresh fragment and pushes it into the
 * R.id.vfrag container, with true as showFragment's last argument.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidaldiscovery.TidalDiscoveryFragment;
import com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment;
import com.galsaza.view.pagesmsccontent.tidal2.TidalMusicFragment;
import com.galsaza.view.pagesmsccontent.tidal3.TidalPlaylistsFragment;
import com.galsaza.view.pagesmsccontent.tidalrising.TidalRisingFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TidalWhatsNewFragment;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final TidalHomeFragment fragment;

    HomeItemClickListener(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long id) {

        // The list has a header view, so item positions start at 1
        if (index < fragment.listView.getHeaderViewsCount()) return;
        // With the one header that initViews adds, position 1 maps to index 0 (the first entry)
        // and position 6 to index 5. A second header would shift every row by one.
        Artist a = fragment.menuItems.get(index - 1);
        Resources res = WAApplication.instance.getResources();

        // Rows are matched by display name, not by position, so reordering menuItems needs no
        // change here. A name with no matching branch does nothing.
        if (a.name.equals(res.getString(R.string.sourcemanage_tidal_002))) {
            TidalWhatsNewFragment frag = new TidalWhatsNewFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (a.name.equals(res.getString(R.string.sourcemanage_tidal_003))) {
            TidalRisingFragment frag = new TidalRisingFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (a.name.equals(res.getString(R.string.sourcemanage_tidal_004))) {
            TidalDiscoveryFragment frag = new TidalDiscoveryFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (a.name.equals(res.getString(R.string.sourcemanage_tidal_005))) {
            TidalPlaylistsFragment frag = new TidalPlaylistsFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (a.name.equals(res.getString(R.string.sourcemanage_tidal_006))) {
            TidalGenresFragment frag = new TidalGenresFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (a.name.equals(res.getString(R.string.sourcemanage_tidal_009))) {
            TidalMusicFragment frag = new TidalMusicFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        }
    }
}
