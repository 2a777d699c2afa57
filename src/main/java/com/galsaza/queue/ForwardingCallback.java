/*
 * Relays success and failure unchanged to the wrapped callback, and silently drops both when that
 * callback is null.
 */
package com.galsaza.queue;

import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class ForwardingCallback implements ResponseCallback {
    final AlarmService alarmService;
    final ResponseCallback callback;

    ForwardingCallback(AlarmService alarmService, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }


    /**
     * The response map is passed on as received.
     */
    @Override
    public final void onSuccess(Map response) {
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }
}
