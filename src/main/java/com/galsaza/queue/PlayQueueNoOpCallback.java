/*
 * Used by playQueue and playQueueIndex, whose callers pass no callback, so the PlayQueueWithIndex
 * reply is thrown away.
 */
package com.galsaza.queue;

import java.util.Map;

import com.galsaza.queue.callback.ResponseCallback;

/**
 * Discards both outcomes; errors given here are neither logged nor forwarded.
 */
final class PlayQueueNoOpCallback implements ResponseCallback {
    final AlarmService alarmService;

    PlayQueueNoOpCallback(AlarmService alarmService) {
        this.alarmService = alarmService;
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    @Override
    public final void onSuccess(Map response) {
    }
}
