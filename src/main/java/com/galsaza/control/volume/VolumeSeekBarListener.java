/*
 * Adapts a SeekBar to VolumeCallback, reporting the volume only when the user lets go of the bar.
 * This sends one value per drag, with no values while dragging.
 */
package com.galsaza.control.volume;

import android.widget.SeekBar;

/** A volume bar: the volume the user lets go at is passed to the callback. */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VolumeCallback callback;

    public VolumeSeekBarListener(VolumeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress is passed on as it stands, so the bar's max sets the volume range.
        callback.onVolumeChanged(seekBar.getProgress());
    }
}
