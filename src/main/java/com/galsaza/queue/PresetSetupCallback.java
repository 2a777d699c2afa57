package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.d.b;

import com.galsaza.queue.callback.ResponseCallback;

/**
 * Chain step: once the preceding action succeeds, invokes the action built from preset and items
 * and continues in a StepCallback that runs the extras.
 */
final class PresetSetupCallback implements ResponseCallback {
    final AlarmService alarmService;
    final b preset;
    final List items;
    final List extras;
    final ResponseCallback callback;

    @Override
    public final void onSuccess(Map result) {
        alarmService.invokeAction(org.teleal.cling.support.c.a.m.a(preset, items), new StepCallback(alarmService, extras, callback));
    }

    PresetSetupCallback(AlarmService alarmService, b preset, List items, List extras, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.preset = preset;
        this.items = items;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable error) {
        // A failure stops the chain; the final callback, if present, receives the error.
        error.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(error);
        }

    }
}
