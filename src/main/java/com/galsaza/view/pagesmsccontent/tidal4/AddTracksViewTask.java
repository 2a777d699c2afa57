/*
 * Runnable that adds a track list section to the container of TidalWhatsNewFragment, built by the
 * static listSection helper from items and key.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import java.util.List;

/**
 * Inserts the built view at position in container, passing position + 1 to listSection. Does
 * nothing once container is null.
 */
final class AddTracksViewTask
implements Runnable {
    final TidalWhatsNewFragment owner;
    final int position;
    final List items;
    final String key;

    AddTracksViewTask(TidalWhatsNewFragment owner, int position, List items, String key) {
        this.owner = owner;
        this.position = position;
        this.items = items;
        this.key = key;
    }

    @Override
    public final void run() {
        if (this.owner.container != null) {
            // Example: position 0 places the list at the top and passes 1. addView needs position
            // to be no greater than the current child count, so earlier positions must already be
            // filled.
            this.owner.container.addView(TidalWhatsNewFragment.listSection(this.owner, this.items, this.key, this.position + 1), this.position);
        }
    }
}
