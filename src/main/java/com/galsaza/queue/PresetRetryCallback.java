/*
 * First link of a three-step chain. After the preceding action succeeds, it invokes the action m.a
 * builds from preset, then PresetStepCallback runs extras and finally reaches callback. A failure
 * at any step stops the chain and goes to callback when it is non-null.
 */
package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.d.b;

import com.galsaza.queue.callback.ResponseCallback;

final class PresetRetryCallback implements ResponseCallback {
    final AlarmService alarmService;
    final b preset;
    final List items;
    final List extras;
    final ResponseCallback callback;

    @Override
    public final void onSuccess(Map result) {
        this.alarmService.invokeAction(org.teleal.cling.support.c.a.m.a(preset), new PresetStepCallback(this));
    }

    PresetRetryCallback(AlarmService alarmService, b preset, List items, List extras, ResponseCallback callback) {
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
