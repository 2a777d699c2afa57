/*
 * After the preceding action succeeds, invokes the action m.b builds from preset and items, then
 * hands over to SpotifyStepCallback, which runs extras with the same final callback. Errors at
 * either step print a stack trace and reach callback when it is non-null.
 */
package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.d.b;

import com.galsaza.queue.callback.ResponseCallback;

final class SpotifyPresetCallback implements ResponseCallback {
    final AlarmService alarmService;
    final b preset;
    final List items;
    final List extras;
    final ResponseCallback callback;

    @Override
    public final void onSuccess(Map result) {
        this.alarmService.invokeAction(org.teleal.cling.support.c.a.m.b(preset, items), new SpotifyStepCallback(this));
    }

    SpotifyPresetCallback(AlarmService alarmService, b preset, List items, List extras, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.preset = preset;
        this.items = items;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(error);
        }

    }
}
