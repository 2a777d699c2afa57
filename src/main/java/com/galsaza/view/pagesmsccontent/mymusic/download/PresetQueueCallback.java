/*
 * Handles the result of fetching the speaker's preset list. Both outcomes drop whatever the
 * fragment's handler still has queued and hide the loading indicator; on success a PopupShowTask
 * then shows the items.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

/** The speaker's presets arrived: the preset popup shows them. */
final class PresetQueueCallback implements QueueCallback {
    final DownloadDetailFragment fragment;

    PresetQueueCallback(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.handler.post(new HideLoadingTask(fragment));
    }

    @Override
    public void onSuccess(List<b> items) {
        // Any task still queued on this handler is discarded before the new ones are added, so
        // none of them runs after this result.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.handler.post(new HideLoadingTask(fragment));
        fragment.handler.post(new PopupShowTask(this, items));
    }
}
