/*
 * One click handler shared by all of the player page's controls; it tells them apart by comparing
 * the clicked view with the fragment's fields. Navigation and panel views are handled first and
 * return without any delay check. Playback views then need a player state, a service provider and
 * at least 500 ms since the last accepted action, tracked in the fragment's lastActionTime. Play
 * and pause update the local state and button at once rather than waiting for the speaker.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfoEx;
import com.galsaza.model.PlayerState;
import com.galsaza.queue.AlarmService;
import com.galsaza.view.devicemanage.DeviceHomeMenu;
import com.galsaza.view.pagesmsccontent.ContentPagerHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/**
 * The player page's buttons. Back (and the list button) return to the content page, the device
 * name opens the device menu, the rest of the header opens the volume box, more shows the more bar; the speaker buttons are dropped within 500 ms of
 * the last one.
 */
final class ControlClickListener implements View.OnClickListener {
    final PlayControlFragment fragment;

    ControlClickListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlayControlFragment f = fragment;
        if (v == f.titleText) {
            new DeviceHomeMenu(f.getActivity()).show(v);
            return;
        } else if (v == f.headerLayout) {
            PlayControlFragment.toggleVolumeBox(f);
            return;
        } else if (v == f.backButton || v == f.backImage || v == f.listButton) {
            if (f.getActivity() instanceof MusicContentPagersActivity) {
                ContentPagerHelper.showPlayingView((MusicContentPagersActivity) f.getActivity(), false);
            }
            return;
        } else if (v == f.moreButton || v == f.moreBar) {
            // The more button toggles the bar, while a click on the bar itself always hides it.
            // For example, a hidden bar shows after one click on more and hides after a second.
            f.moreBar.setVisibility(v == f.moreButton && f.moreBar.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            return;
        }
        PlayerState state = PlayControlFragment.getCurrentPlayerState();
        AlarmService provider = WAApplication.instance.getServiceProvider();
        long now = System.currentTimeMillis();
        // Debounce: with the last action at 1000 ms, a click at 1400 is dropped, and one at 1500
        // passes because 500 is not below 500.
        if (state == null || provider == null || now - f.lastActionTime < 500L) {
            return;
        }
        // The time is stored only for accepted clicks, so dropped clicks do not extend the wait.
        f.lastActionTime = now;
        if (v == f.modeButton) {
            f.switchPlayMode();
        } else if (v == f.prevButton) {
            provider.previous();
        } else if (v == f.nextButton) {
            provider.next();
        } else if (v == f.playButton) {
            // Any status other than PLAYING leads to play.
            String status = state.getPlayStatus();
            if (status.equals("PLAYING")) {
                provider.pause();
                status = "PAUSED_PLAYBACK";
            } else {
                provider.play();
                status = "PLAYING";
            }
            // The new status is written to the state and the button right away, so the icon flips
            // before the speaker reports back.
            state.setPlayStatus2(status);
            f.updatePlayButton(status);
        } else if (v == f.favoriteButton) {
            String sourceType = state.getSourceType();
            // Source types are checked in this order. The first branch casts albumInfo to
            // AlbumInfoEx, so that source type must carry that class.
            if (org.teleal.cling.support.c.a.e.b.i(sourceType)) {
                AlbumInfoEx song = (AlbumInfoEx) state.albumInfo;
                // extraFlag is the mark that LikeResultCallback sets, so a liked song is unliked
                // and an unliked one is liked.
                if (song.extraFlag) {
                    PlayControlFragment.unlikeSong(f, song);
                } else {
                    PlayControlFragment.likeSong(f, song);
                }
            } else if (org.teleal.cling.support.c.a.e.b.c(sourceType)) {
                PlayControlFragment.toggleStationFavorite(f, state.albumInfo);
            } else {
                PlayControlFragment.toggleFavorite(f, state.albumInfo);
            }
        }
    }
}
