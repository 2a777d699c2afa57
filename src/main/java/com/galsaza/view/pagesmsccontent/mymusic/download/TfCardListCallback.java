/*
 * Receives one page of first-tab results for a DownloadTabFragment. The page count from the reply
 * is stored first, then the list is posted as a ListUpdateRunnable, which reads that count to
 * choose the pull mode.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.model.library.ArtistData;
import com.galsaza.queue.ListCallback;

import java.util.List;

final class TfCardListCallback implements ListCallback {
    final DownloadTabFragment fragment;

    TfCardListCallback(DownloadTabFragment downloadTabFragment) {
        this.fragment = downloadTabFragment;
    }

    @Override
    public final void onFailure() {
        this.fragment.handler.post(new ListErrorRunnable(this));
    }

    @Override
    public final void onSuccess(List<ArtistData> list, int i) {
        // The count is stored even when there is no handler and the list is dropped.
        this.fragment.firstTabPageCount = i;
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new ListUpdateRunnable(this, list));
        }
    }
}
