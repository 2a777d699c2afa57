/*
 * Receives the result of TidalApiClient.loadMoods for TidalPlaylistsFragment. On failure it posts
 * PlaylistsEmptyRunnable through the fragment's handler. A null or empty list hides the dialog,
 * shows the empty view and sets the grid container to GONE. A non-empty list is stored in
 * fragment.playlists, and ShowGridRunnable is posted to build the grid from it.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.tidal.FailureListener;

import java.util.List;

final class PlaylistsCallback implements FailureListener {
    final TidalPlaylistsFragment fragment;

    PlaylistsCallback(TidalPlaylistsFragment tidalPlaylistsFragment) {
        this.fragment = tidalPlaylistsFragment;
    }

    @Override
    public final void onFailure() {
        // A null handler leaves nowhere to post, so only the dialog is hidden and the empty view
        // is not shown.
        if (fragment.handler == null) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        } else {
            fragment.handler.post(new PlaylistsEmptyRunnable(this));
        }
    }

    @Override
    public final void onResult(List<Artist> items) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        if (fragment.handler == null) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        } else if (items == null || items.size() <= 0) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
            fragment.toggleEmptyView(true);
            fragment.container.setVisibility(View.GONE);
        } else {
            fragment.toggleEmptyView(false);
            // Stored before the grid is posted, so PlaylistItemClickListener can map grid
            // positions back to entries.
            fragment.playlists = items;
            if (fragment.handler != null) {
                // The "playlists" string becomes createGridView's category. That value goes to the
                // grid adapter and then to every MoodPlaylistsFragment opened from the grid.
                fragment.handler.post(new ShowGridRunnable(fragment, fragment.playlists, "playlists"));
            }
        }
    }
}
