/*
 * Sends each player-status broadcast to the PlayControlFragment refresh method that matches its
 * action, reading the current PlayerState once per broadcast. The header-hide action is handled
 * first because it needs no state. Every other action is dropped while there is no player state or
 * the fragment has no view.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsaza.model.PlayerState;

/** Brings the part of the page that a status broadcast names up to date with the current player. */
final class StatusUpdateReceiver extends BroadcastReceiver {
    final PlayControlFragment fragment;

    StatusUpdateReceiver(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared with equals and no null check, so every broadcast this receiver
        // is registered for must carry an action.
        String action = intent.getAction();
        PlayerState state = PlayControlFragment.getCurrentPlayerState();
        // The action strings must match the senders exactly, with their inner and trailing spaces;
        // for example "all status   update" has three spaces.
        if (action.equals("play controller volume bar hide")) {
            fragment.hideHeader();
        } else if (state == null || fragment.rootView == null) {
            return;
        } else if (action.equals("all status   update")) {
            fragment.updateAll();
        } else if (action.equals("alias   update")) {
            fragment.updateTitle();
        } else if (action.equals("volume update ") || action.equals("mute update ")) {
            PlayControlFragment.updateVolumeProgress(fragment, state);
        } else if (action.equals("tick time update ") || action.equals("total time update ")) {
            fragment.updateProgress(state);
        } else if (action.equals("play status update")) {
            fragment.updatePlayButton(state.getPlayStatus());
        } else if (action.equals("play mode update ")) {
            fragment.updateLoopMode(state);
        } else if (action.equals("album info update ") || action.equals("album cover update ")) {
            // Runs at once on the receiver's thread instead of being posted.
            new AlbumInfoUpdateRunnable(fragment, state).run();
        } else {
            // "play medium update ", "tracksource update "
            fragment.updateButtonStates(state);
            fragment.updateSourceIcon(state);
            fragment.updateFavorite(state);
            fragment.updatePlayButton(state.getPlayStatus());
        }
    }
}
