/*
 * A scroll listener that shows or hides the singer fragment's pinned tab row from the first
 * visible position. Scroll state changes are ignored.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;
import android.widget.AbsListView;

/** Pins the tab row at the top once the list's own tab row (header 2) has scrolled away. */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final SingerSongsFragment fragment;

    ListScrollListener(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions count the list's headers. At 0 or 1 the pinned row is hidden, and from 2 on it
        // is shown.
        fragment.tabHostLayout.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
