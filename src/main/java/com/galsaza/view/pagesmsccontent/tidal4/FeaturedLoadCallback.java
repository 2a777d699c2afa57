package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.tidal.FailureListener;

import java.util.List;

/**
 * Receives the featured list that the category tabs are built from.
 */
final class FeaturedLoadCallback
implements FailureListener {
    final TidalWhatsNewFragment owner;

    FeaturedLoadCallback(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
        if (this.owner.handler != null) {
            this.owner.handler.post(new ErrorHideRunnable(this));
        }
    }

    @Override
    public final void onResult(List<Artist> list) {
        // With no handler only the dialog is hidden and the list is not kept.
        if (this.owner.handler == null) {
            WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        } else if (list != null && list.size() > 0) {
            TidalWhatsNewFragment.hideEmptyFolders(this.owner);
            // Stored before loadSections so click listeners read the same list that was rendered. A
            // null or empty list calls showEmptyNoFolders and collapses the container with GONE.
            this.owner.featuredItems = list;
            TidalWhatsNewFragment.loadSections(this.owner, list);
        } else {
            TidalWhatsNewFragment.showEmptyNoFolders(this.owner);
            this.owner.container.setVisibility(View.GONE);
        }
    }
}
