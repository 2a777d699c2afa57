/*
 * Connects the featured page's pull-to-refresh gestures to TidalFeaturedFragment. It reads the
 * fragment's tab index, per-tab counts, folder list and category, and calls its static helpers to
 * clear images or fetch a page.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Pull down drops the loaded images; pull up loads the current tab's next page.
 */
final class FeaturedRefreshListener implements OnRefreshListener {
    final TidalFeaturedFragment fragment;

    FeaturedRefreshListener(TidalFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshLayout layout) {
        // The gesture is completed at once, and the adapter's refreshing flag is cleared so the
        // list stops showing it.
        TidalFeaturedFragment.clearImageCache(fragment);
        layout.refreshCompleted();
        fragment.adapter.setRefreshing(false);
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout layout) {
        layout.loadmoreCompleted();
        int tab = fragment.tabIndex;
        // The offset is how many items the current tab already holds. For example, tab 1 with
        // tab1Count 20 asks for items from 20 on, and any tab index above 1 uses tab2Count.
        int offset = tab == 0 ? fragment.tab0Count : (tab == 1 ? fragment.tab1Count : fragment.tab2Count);
        TidalFeaturedFragment.loadPage(fragment, fragment.filteredItems.get(tab).path, offset, fragment.category);
    }
}
