/*
 * Replaces the contents of the owner's track adapter with the given list and notifies it so the
 * list view redraws; it is posted to the owner's handler.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import java.util.List;

final class SetTracksRunnable
implements Runnable {
    final TidalTrackDetailFragment owner;
    final List items;

    SetTracksRunnable(TidalTrackDetailFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        this.owner.trackAdapter.setItems(this.items);
        this.owner.trackAdapter.notifyDataSetChanged();
    }
}
