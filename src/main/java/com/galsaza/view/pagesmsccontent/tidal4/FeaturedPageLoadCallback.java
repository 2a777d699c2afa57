/*
 * Receives one page for TidalFeaturedFragment. Both outcomes first clear the loading flag and end
 * the pull. A failure then posts a runnable that closes the dialog and shows the failure view. A
 * success closes the dialog on the calling thread, then either shows the empty page for an empty
 * reply or adds the items to the current tab's cache and shows that cache.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the current tab: appended to that tab's items, which the grid then shows.
 */
final class FeaturedPageLoadCallback implements ContentLoadListener {
    final TidalFeaturedFragment fragment;

    FeaturedPageLoadCallback(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        // Counters, totals and caches are left unchanged on failure.
        TidalFeaturedFragment.clearLoading(fragment);
        fragment.finishLoading();
        fragment.handler.post(new Runnable() {
            public void run() {
                WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
                TidalFeaturedFragment.showEmptyOnFailure(fragment);
            }
        });
    }

    @Override
    public final void onLoaded(String category, int total, List<TidalTrackInfo> items) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        TidalFeaturedFragment.clearLoading(fragment);
        fragment.finishLoading();
        // An empty reply changes no total or count, so the tab keeps its previous numbers.
        if (items == null || items.size() == 0) {
            TidalFeaturedFragment.showEmptyPage(fragment);
            return;
        }
        TidalFeaturedFragment.hideEmptyPage(fragment);
        // tabNTotal keeps the server's total, tabNCount the count loaded so far (the next offset)
        List<TidalTrackInfo> cache;
        if (fragment.tabIndex == 0) {
            fragment.tab0Total = total;
            // Example: with tab0Count at 20 and a page of 20 items, tab0Count becomes 40, and
            // tab0Total takes whatever total this reply carries.
            fragment.tab0Count += items.size();
            // The fragment field is assigned too, so a first page creates the cache that later
            // pages extend.
            cache = fragment.playlistItems = append(fragment.playlistItems, items);
        } else if (fragment.tabIndex == 1) {
            fragment.tab1Total = total;
            fragment.tab1Count += items.size();
            cache = fragment.albumItems = append(fragment.albumItems, items);
        } else {
            fragment.tab2Total = total;
            fragment.tab2Count += items.size();
            cache = fragment.trackItems = append(fragment.trackItems, items);
        }
        // The whole cache is shown, not only this page.
        TidalFeaturedFragment.showItems(fragment, cache);
    }

    private static List<TidalTrackInfo> append(List<TidalTrackInfo> cache, List<TidalTrackInfo> items) {
        // A null cache becomes a new ArrayList. An existing one is extended in place and returned,
        // so it must be mutable.
        List<TidalTrackInfo> all = cache == null ? new ArrayList<TidalTrackInfo>() : cache;
        all.addAll(items);
        return all;
    }
}
