/*
 * Handles the result of fetching presets for a slot picked on a button. On failure the handler is
 * cleared and loading is hidden. On success the progress dialog is closed and the list is saved
 * into slot, after the fetched items are converted by toPresetSlots.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueCallback;
import com.galsaza.view.devicemanage.PresetDialog;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

/** The speaker's presets arrived: the list is saved into the chosen one of its six slots. */
final class PresetSlotCallback implements QueueCallback {
    final DownloadDetailFragment fragment;
    final int slot;
    final PresetDialog dialog;

    PresetSlotCallback(DownloadDetailFragment fragment, int slot, PresetDialog dialog) {
        this.fragment = fragment;
        this.slot = slot;
        this.dialog = dialog;
    }

    @Override
    public void onFailure() {
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.handler.post(new HideLoadingTask(fragment));
    }

    @Override
    public void onSuccess(final List<b> items) {
        // Pending handler tasks are dropped first; on success the dialog is closed directly rather
        // than through HideLoadingTask.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
                fragment.saveToPreset(slot, DownloadDetailFragment.toPresetSlots(items));
            }
        });
    }
}
