/*
 * Forwards each volume reported through VolumeCallback, unchanged, to
 * PlayControlFragment.setVolume for the owning fragment.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.control.volume.VolumeCallback;

final class VolumeChangeCallback implements VolumeCallback {
    final PlayControlFragment fragment;

    VolumeChangeCallback(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVolumeChanged(int volume) {
        PlayControlFragment.setVolume(fragment, volume);
    }
}
