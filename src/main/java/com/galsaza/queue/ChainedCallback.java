/*
 * Continuation step in an action chain. On success it ignores the result map and runs items
 * through invokeActions with the same final callback. On failure it prints the stack trace and
 * forwards the error to that callback when it is non-null, matching StepCallback and
 * QueueSetupCallback.
 */
package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class ChainedCallback implements ResponseCallback {
    final AlarmService alarmService;
    final List items;
    final ResponseCallback callback;

    @Override
    public final void onSuccess(Map result) {
        this.alarmService.invokeActions(this.items, this.callback);
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(error);
        }

    }

    ChainedCallback(AlarmService alarmService, List items, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.items = items;
        this.callback = callback;
    }
}
