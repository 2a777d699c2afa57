/*
 * Applies a new player state to the play page's views in one pass, then asks for the album info of
 * that state.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.PlayerState;

/** The track changed: song texts, buttons, source badge, favourite icon and a new cover request. */
final class AlbumInfoUpdateRunnable implements Runnable {
    final PlayControlFragment fragment;
    final PlayerState state;

    AlbumInfoUpdateRunnable(PlayControlFragment fragment, PlayerState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        // Everything is skipped while rootView is null, including the album info request.
        if (fragment.rootView == null) {
            return;
        }
        fragment.updateSongInfo(state);
        fragment.updateButtonStates(state);
        fragment.updateSourceIcon(state);
        fragment.updateFavorite(state);
        PlayControlFragment.requestAlbumInfo(state);
    }
}
