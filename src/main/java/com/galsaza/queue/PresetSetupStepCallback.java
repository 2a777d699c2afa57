package com.galsaza.queue;

import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

/**
 * Step after PresetSetupCallback: on success, the extras run with the original callback; on
 * failure, that callback receives the error.
 */
final class PresetSetupStepCallback implements ResponseCallback {
    final PresetSetupCallback setup;

    PresetSetupStepCallback(PresetSetupCallback setup) {
        this.setup = setup;
    }

    @Override
    public final void onFailure(Throwable error) {
        error.printStackTrace();
        if (this.setup.callback != null) {
            this.setup.callback.onFailure(error);
        }
    }

    @Override
    public final void onSuccess(Map result) {
        this.setup.alarmService.invokeActions(this.setup.extras, this.setup.callback);
    }
}
