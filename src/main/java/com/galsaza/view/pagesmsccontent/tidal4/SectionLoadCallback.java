/*
 * Receives each What's New section answer and stores it in the owning TidalWhatsNewFragment. Every
 * answer adds to the fragment's static receivedCount, which is compared with expectedCount. When
 * the count reaches the total, the callback hides the progress dialog and calls rebuildSections.
 * Failures are posted to the owner's handler as a SectionErrorRunnable. Because both counters are
 * static, every callback instance adds to the same total.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

/**
 * Collects playlists, albums and tracks into the owner, one category per answer.
 */
final class SectionLoadCallback
implements ContentLoadListener {
    final TidalWhatsNewFragment owner;

    SectionLoadCallback(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
        // receivedCount is static and counted on both callbacks, so every answer counts toward
        // expectedCount whichever path it takes.
        ++TidalWhatsNewFragment.receivedCount;
        // Without a handler there is nowhere to post the error view, so only the dialog is hidden.
        if (this.owner.handler == null) {
            WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        } else {
            this.owner.handler.post(new SectionErrorRunnable(this));
        }
    }

    @Override
    public final void onLoaded(String category, int total, List<TidalTrackInfo> results) {
        ++TidalWhatsNewFragment.receivedCount;
        // With a null handler nothing is stored, although the answer was still counted above.
        if (this.owner.handler == null) {
            return;
        } else if (results == null || results.size() <= 0) {
            // An empty answer hides the dialog and container at once, without waiting for the
            // other sections.
            WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
            TidalWhatsNewFragment.showEmptyNoItems(this.owner);
            this.owner.container.setVisibility(View.GONE);
            return;
        } else {
            TidalWhatsNewFragment.hideEmptyItems(this.owner);
            // Results for a category other than these three are counted but not kept.
            if (category.equals("playlists")) {
                this.owner.playlistItems = results;
            } else if (category.equals("albums")) {
                this.owner.albumItems = results;
            } else if (category.equals("tracks")) {
                this.owner.trackItems = results;
            }

            // Only finish once every requested section has answered
            if (TidalWhatsNewFragment.receivedCount >= TidalWhatsNewFragment.expectedCount) {
                WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
                TidalWhatsNewFragment.rebuildSections(this.owner);
                return;
            }
        }
    }
}
