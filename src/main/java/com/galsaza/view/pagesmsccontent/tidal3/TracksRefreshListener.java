/*
 * Handles pull gestures on MoodPlaylistsFragment's list. Pulling down clears the image loader's
 * cache and ends the refresh without reloading tracks. Pulling up ends the gesture and asks for
 * the next page, using loadedCount as the offset.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class TracksRefreshListener implements OnRefreshListener {
    final MoodPlaylistsFragment fragment;

    TracksRefreshListener(MoodPlaylistsFragment moodPlaylistsFragment) {
        this.fragment = moodPlaylistsFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (this.fragment.loader != null) {
            this.fragment.loader.clearCache();
        }
        pullToRefreshLayout.refreshCompleted();
        // Resets the adapter's refreshing state only when an adapter exists.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.setRefreshing(false);
        }
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
        // TracksLoadCallback grows loadedCount by each page's size, so after 20 loaded items this
        // request starts at 20. playlist must be set or reading its path throws.
        this.fragment.loadTracks(this.fragment.playlist.path, this.fragment.category, this.fragment.loadedCount);
    }
}
