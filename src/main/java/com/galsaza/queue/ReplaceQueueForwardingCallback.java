/*
 * Wraps the caller's callback for replaceQueue, so the CreateQueue reply reaches the caller
 * unchanged; with a null callback the rewrite still runs and its outcome is dropped.
 */
package com.galsaza.queue;

import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

/**
 * Same pass-through as ForwardingCallback: the map and error reach the wrapped callback as they
 * are, and nothing happens when it is null.
 */
final class ReplaceQueueForwardingCallback implements ResponseCallback {
    final AlarmService alarmService;
    final ResponseCallback callback;

    ReplaceQueueForwardingCallback(AlarmService alarmService, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }

    @Override
    public final void onSuccess(Map response) {
        // No refresh or play step follows here, unlike the chain createQueue starts.
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }
}
