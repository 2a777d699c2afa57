/*
 * Chain step that, once the preceding action succeeds, runs items through invokeActions with the
 * same final callback, ignoring the result map. Failures print a stack trace and are forwarded
 * when a callback is present. PresetSetupCallback uses it to run extras.
 */
package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class StepCallback implements ResponseCallback {
    final AlarmService alarmService;
    final List items;
    final ResponseCallback callback;

    StepCallback(AlarmService alarmService, List items, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(error);
        }

    }

    @Override
    public final void onSuccess(Map result) {
        this.alarmService.invokeActions(this.items, this.callback);
    }
}
