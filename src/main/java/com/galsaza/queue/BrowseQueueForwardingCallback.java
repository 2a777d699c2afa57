/*
 * Wraps the caller's callback for browseQueue, so the BrowseQueue reply map reaches the caller as
 * it is; with a null callback the browse still runs and its outcome is simply dropped.
 */
package com.galsaza.queue;

import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

/**
 * Pass-through like ForwardingCallback: the result or error goes to the wrapped callback
 * unchanged, and is dropped when that callback is null.
 */
final class BrowseQueueForwardingCallback implements ResponseCallback {
    final AlarmService alarmService;
    final ResponseCallback callback;

    BrowseQueueForwardingCallback(AlarmService alarmService, ResponseCallback callback) {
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
        // The map is neither copied nor inspected; the caller reads QueueContext from it.
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }
}
