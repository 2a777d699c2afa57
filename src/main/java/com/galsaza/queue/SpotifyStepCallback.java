/*
 * Final link of the SpotifyPresetCallback chain, reading that object's fields. On success it runs
 * extras; on failure it prints the stack trace and forwards the error if a callback exists.
 */
package com.galsaza.queue;

import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class SpotifyStepCallback implements ResponseCallback {
    final SpotifyPresetCallback preset;

    SpotifyStepCallback(SpotifyPresetCallback preset) {
        this.preset = preset;
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        if (this.preset.callback != null) {
            this.preset.callback.onFailure(error);
        }

    }

    @Override
    public final void onSuccess(Map result) {
        this.preset.alarmService.invokeActions(this.preset.extras, this.preset.callback);
    }
}
