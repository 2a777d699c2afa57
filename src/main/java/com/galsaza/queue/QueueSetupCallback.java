/*
 * After the preceding action succeeds, runs items through the service's invokeActions with the
 * final callback, without looking at the result map. A failure prints its stack trace and reaches
 * the callback only if one was given.
 */
package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class QueueSetupCallback implements ResponseCallback {
    final AlarmService alarmService;
    final List items;
    final ResponseCallback callback;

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

    QueueSetupCallback(AlarmService alarmService, List items, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.items = items;
        this.callback = callback;
    }
}
