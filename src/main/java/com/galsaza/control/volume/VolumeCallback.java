/*
 * Receives the volume that was picked on a volume bar.
 */
package com.galsaza.control.volume;

public interface VolumeCallback {
    void onVolumeChanged(int volume);
}
