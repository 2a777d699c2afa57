/*
 * Takes the reply to a status query for a DownloadTabFragment and hands it to that fragment's
 * handler. A failure posts TfCardErrorRunnable, and a success posts TfCardStatusRunnable with the
 * reply string.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.queue.MessageCallback;

final class DataStatusCallback implements MessageCallback {
    final DownloadTabFragment fragment;

    DataStatusCallback(DownloadTabFragment downloadTabFragment) {
        this.fragment = downloadTabFragment;
    }

    @Override
    public final void onFailure() {
        this.fragment.handler.post(new TfCardErrorRunnable(this));
    }

    @Override
    public final void onSuccess(String tfCardCount) {
        // Without a handler the success reply is dropped and nothing is shown.
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new TfCardStatusRunnable(this, tfCardCount));
        }
    }
}
