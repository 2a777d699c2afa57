/*
 * Receives the rising folder list. A non-empty list is stored in risingItems and passed to
 * requestSections, while a null list, an empty list or a failure all end in showEmpty.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.tidal.FailureListener;

import java.util.List;

/**
 * The rising folders: their sections are requested; none, or a failure, shows the empty view.
 */
final class RisingFoldersCallback implements FailureListener {
    final TidalRisingFragment fragment;

    RisingFoldersCallback(TidalRisingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        // A failure is posted to the handler, and is dropped when the fragment has no handler;
        // onResult calls showEmpty directly.
        if (fragment.handler != null) {
            fragment.handler.post(new Runnable() {
                public void run() {
                    showEmpty();
                }
            });
        }
    }

    @Override
    public final void onResult(List<Artist> list) {
        if (list == null || list.size() == 0) {
            showEmpty();
            return;
        }
        // The empty view is hidden before sections are requested, and risingItems is set first so
        // the section "more" buttons can read it.
        fragment.showEmptyView(false);
        fragment.risingItems = list;
        fragment.requestSections(list);
    }

    void showEmpty() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        fragment.showEmptyView(true);
        fragment.containerLayout.setVisibility(View.GONE);
    }
}
