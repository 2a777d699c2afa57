/*
 * Opens a TidalFeaturedFragment over all the rising folders, marked with parent "rising" and
 * filtered to the kind of items given by name.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalFeaturedFragment;

/**
 * "More" on a section: the rising folders' items of that kind, paged, one tab per folder.
 */
final class GridMoreClickListener implements View.OnClickListener {
    final TidalRisingFragment fragment;
    final String name;

    GridMoreClickListener(TidalRisingFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        TidalFeaturedFragment frag = new TidalFeaturedFragment();
        frag.parent = "rising";
        // The title joins the page title and the name with its first letter in upper case; for a
        // page titled T and the name "albums" it reads "T: Albums".
        frag.setItems(fragment.risingItems, fragment.titleView.getText() + ": " + name.substring(0, 1).toUpperCase() + name.substring(1), name);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
