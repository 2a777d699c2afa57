/*
 * Handles the result of a delete request for one row. Both outcomes are posted to the fragment's
 * handler; on success the song at the stored position is removed from fragment.songs and the
 * adapter is refreshed.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.MessageCallback;

/** The speaker deleted the song: its row goes; a failure is said. */
final class DeleteSongCallback implements MessageCallback {
    final DownloadDetailFragment fragment;
    final int position;

    DeleteSongCallback(DownloadDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure() {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // On failure the list is left untouched.
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.sourcemanage_currentdownload_006));
            }
        });
    }

    @Override
    public void onSuccess(String message) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // The row is removed by index, so this relies on songs keeping the order it had
                // when the delete was requested.
                fragment.songs.remove(position);
                DownloadDetailFragment.notifyAdapter(fragment);
            }
        });
    }
}
