/*
 * Opens TidalFeaturedFragment for one section name, handing it the owner's featuredItems and a
 * title built from the owner's current title and the capitalised name.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class OpenFeaturedClickListener
implements View.OnClickListener {
    final TidalWhatsNewFragment owner;
    final String name;

    OpenFeaturedClickListener(TidalWhatsNewFragment owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        TidalFeaturedFragment frag = new TidalFeaturedFragment();
        // For name "albums" and owner title "New", the title becomes "New: Albums"; an empty name
        // makes substring(0, 1) throw.
        String beginningChar = this.name.substring(0, 1).toUpperCase();
        String remainingChars = this.name.substring(1);
        String fullTitle = beginningChar + remainingChars;
        fullTitle = this.owner.titleView.getText().toString() + ": " + fullTitle;
        frag.setItems(this.owner.featuredItems, fullTitle, this.name);
        FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, frag, true);
    }
}
