/*
 * Builds the title for a category page from the owner's visible title plus the category name with
 * its first letter upper-cased, then shows the new fragment in R.id.vfrag through
 * FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Opens TidalFeaturedFragment for one category name, handing it the owner's featuredItems.
 */
final class TitledFragmentClickListener
implements View.OnClickListener {
    final TidalWhatsNewFragment owner;
    final String name;

    TitledFragmentClickListener(TidalWhatsNewFragment owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        TidalFeaturedFragment categoryFrag = new TidalFeaturedFragment();
        String sourceString = this.name;
        // For owner title "Rising" and name "playlists", fragTitle is "Rising: Playlists";
        // setItems then filters featuredItems by this same name.
        String firstLetter = sourceString.substring(0, 1).toUpperCase();
        String remainderString = sourceString.substring(1);
        String categoryTitle = firstLetter + remainderString;
        String fragTitle = this.owner.titleView.getText().toString() + ": " + categoryTitle;
        categoryFrag.setItems(this.owner.featuredItems, fragTitle, this.name);
        FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, categoryFrag, true);
    }
}
