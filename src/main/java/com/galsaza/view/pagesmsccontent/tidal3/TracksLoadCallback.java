/*
 * Receives paged track loads for MoodPlaylistsFragment. Both outcomes first clear isLoading and
 * call finishLoading. A non-empty page sets totalCount, adds its size to loadedCount and appends
 * to tracks. It then posts TracksUpdateRunnable with the whole accumulated list. A failure posts
 * TracksEmptyRunnable, and an empty page shows the empty view.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

final class TracksLoadCallback implements ContentLoadListener {
    final MoodPlaylistsFragment fragment;

    TracksLoadCallback(MoodPlaylistsFragment moodPlaylistsFragment) {
        this.fragment = moodPlaylistsFragment;
    }

    @Override
    public final void onFailure() {
        this.fragment.isLoading = false;
        this.fragment.finishLoading();
        // Without a handler the empty view cannot be posted, so only the dialog is hidden.
        if (this.fragment.handler == null) {
            WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        } else {
            this.fragment.handler.post(new TracksEmptyRunnable(this));
        }
    }

    @Override
    public final void onLoaded(String category, int contentCount, List<TidalTrackInfo> items) {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        this.fragment.isLoading = false;
        this.fragment.finishLoading();
        if (this.fragment.handler != null) {
            if (items != null && items.size() > 0) {
                this.fragment.toggleEmptyView(false);
                // totalCount takes whatever total the client reports with this page.
                this.fragment.totalCount = contentCount;
                // loadedCount becomes the next offset. Pages of 20 and then 20 give 40, which
                // TracksRefreshListener passes to loadTracks for the following page.
                this.fragment.loadedCount = this.fragment.loadedCount + items.size();
                if (this.fragment.tracks == null) {
                    // The first page's list becomes tracks itself, and later pages are appended to
                    // that same object. The list the client returns must therefore accept addAll.
                    this.fragment.tracks = items;
                } else {
                    this.fragment.tracks.addAll(items);
                }
                if (this.fragment.handler != null) {
                    this.fragment.handler.post(new TracksUpdateRunnable(this.fragment, this.fragment.tracks));
                }
            } else {
                // An empty page shows the empty view, while tracks, totalCount and loadedCount
                // keep their values.
                this.fragment.toggleEmptyView(true);
            }
        }
    }
}
