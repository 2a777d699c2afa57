/*
 * Receives the result of one browseListPage request for the USB artist list and hands it to the
 * fragment's handler. On success totalPages is stored before ArtistListUpdate is posted, so its
 * pull-mode check sees the new count. On failure RefreshCompleteTask is posted and a failure toast
 * is shown.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usbartist;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.ListCallback;

import java.util.List;

final class ArtistLoadCallback implements ListCallback {
    final UsbArtistFragment owner;

    ArtistLoadCallback(UsbArtistFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onFailure() {
        this.owner.handler.post(new RefreshCompleteTask(this));
        WAApplication.instance.showToast(this.owner.getActivity(), WAApplication.instance.getResources().getString(R.string.sourcemanage_currentdownload_006));
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final void onSuccess(List<com.galsaza.model.library.ArtistData> items, int totalPages) {
        this.owner.totalPages = totalPages;
        // With no handler nothing is posted, so the list is left as it was.
        if (this.owner.handler != null) {
            this.owner.handler.post(new ArtistListUpdate(this, items));
        }
    }
}
