/*
 * Second step of the PresetRetryCallback chain, reading that object's service, extras and
 * callback. On success it runs extras; on failure it prints the stack trace and forwards the error
 * to a non-null callback.
 */
package com.galsaza.queue;

import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class PresetStepCallback implements ResponseCallback {
    final PresetRetryCallback retry;

    PresetStepCallback(PresetRetryCallback retry) {
        this.retry = retry;
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        if (this.retry.callback != null) {
            this.retry.callback.onFailure(error);
        }
    }

    @Override
    public final void onSuccess(Map result) {
        this.retry.alarmService.invokeActions(this.retry.extras, this.retry.callback);
    }
}
