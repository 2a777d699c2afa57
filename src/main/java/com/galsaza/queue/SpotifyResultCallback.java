/*
 * Checks the Result entry of a successful response before continuing the chain with items. A blank
 * result becomes a failure instead.
 */
package com.galsaza.queue;

import java.util.List;
import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

final class SpotifyResultCallback implements ResponseCallback {
    final AlarmService alarmService;
    final List items;
    final ResponseCallback callback;

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onFailure(error);
    }

    @Override
    public final void onSuccess(Map response) {
        // A missing Result entry makes toString throw. Blank text such as "  " trims to length 0
        // and fails. callback must be non-null, because both paths call it directly.
        String result = response.get("Result").toString();

        if (result != null && result.trim().length() > 0) {
            this.alarmService.invokeActions(this.items, this.callback);
        } else {
            this.callback.onFailure(new Exception("Set Spotify Preset Failed."));
        }

    }

    SpotifyResultCallback(AlarmService alarmService, List items, ResponseCallback callback) {
        this.alarmService = alarmService;
        this.items = items;
        this.callback = callback;
    }
}
