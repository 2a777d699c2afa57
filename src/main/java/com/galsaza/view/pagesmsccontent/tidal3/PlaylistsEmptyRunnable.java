/*
 * Runs on the fragment's handler after a failed playlist load. It hides the progress dialog, shows
 * the empty message, and takes the grid container out of layout with View.GONE.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.view.View;

import com.galsaza.app.WAApplication;

final class PlaylistsEmptyRunnable implements Runnable {
    final PlaylistsCallback callback;

    PlaylistsEmptyRunnable(PlaylistsCallback playlistsCallback) {
        this.callback = playlistsCallback;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.callback.fragment.getActivity(), false, null);
        this.callback.fragment.toggleEmptyView(true);
        this.callback.fragment.container.setVisibility(View.GONE);
    }
}
