/*
 * Carries one player state to PlayControlFragment.updateProgress when run, so a progress refresh
 * for that state can be handed around and run later as a Runnable.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.PlayerState;

final class SeekTimeUpdateRunnable implements Runnable {
    final PlayControlFragment fragment;
    final PlayerState state;

    SeekTimeUpdateRunnable(PlayControlFragment fragment, PlayerState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.updateProgress(state);
    }
}
