/*
 * Switches the featured page's content when a radio tab is checked. It reuses the fragment's
 * per-tab item lists, or asks loadPage for the first page at offset 0 when that list is null or
 * empty.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.widget.RadioGroup;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.List;

/**
 * A tab shows what it already loaded, or loads its first page.
 */
final class FeaturedTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TidalFeaturedFragment fragment;

    FeaturedTabChangeListener(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio_one maps to 0, radio_two to 1, and any other checked id to 2.
        int tab = checkedId == R.id.radio_one ? 0 : (checkedId == R.id.radio_two ? 1 : 2);
        // A tab with no matching folder in filteredItems is ignored and tabIndex keeps its old
        // value, so get(tab) below cannot go out of range.
        if (fragment.filteredItems == null || tab >= fragment.filteredItems.size()) return;
        fragment.tabIndex = tab;
        List<TidalTrackInfo> cache = tab == 0 ? fragment.playlistItems : (tab == 1 ? fragment.albumItems : fragment.trackItems);
        if (cache != null && cache.size() > 0) {
            TidalFeaturedFragment.showItems(fragment, cache);
        } else {
            TidalFeaturedFragment.loadPage(fragment, fragment.filteredItems.get(tab).path, 0, fragment.category);
        }
    }
}
