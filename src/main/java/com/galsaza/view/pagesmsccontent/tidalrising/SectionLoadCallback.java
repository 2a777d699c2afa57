/*
 * Counts every answer in the static receivedCount and stores non-empty results by category. After
 * each answer, finishIfDone checks whether all expected sections have arrived.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

/**
 * One rising section's items; once every requested section answered, the sections are shown.
 */
final class SectionLoadCallback implements ContentLoadListener {
    final TidalRisingFragment fragment;

    SectionLoadCallback(TidalRisingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        // A failure counts like an answer, so one failing section does not keep the page waiting.
        TidalRisingFragment.receivedCount++;
        finishIfDone();
    }

    @Override
    public final void onLoaded(String category, int total, List<TidalTrackInfo> items) {
        TidalRisingFragment.receivedCount++;
        // Null or empty items leave the field as it was; a category other than the three is
        // counted but not stored.
        if (items != null && items.size() > 0) {
            if (category.equals("playlists")) {
                fragment.playlists = items;
            } else if (category.equals("albums")) {
                fragment.albums = items;
            } else if (category.equals("tracks")) {
                fragment.tracks = items;
            }
        }
        finishIfDone();
    }

    private void finishIfDone() {
        if (TidalRisingFragment.receivedCount >= TidalRisingFragment.expectedCount) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
            // The empty view shows only when all three lists are still null. For example, if
            // albums loaded but playlists and tracks failed, the sections are still shown.
            fragment.showEmptyView(fragment.playlists == null && fragment.albums == null && fragment.tracks == null);
            fragment.showSections();
        }
    }
}
