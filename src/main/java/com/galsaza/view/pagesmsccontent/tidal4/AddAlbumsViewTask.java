/*
 * Runnable that adds one album section to the container of TidalWhatsNewFragment when run. The
 * section is built by the static gridSection helper from items and key.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import java.util.List;

/**
 * Inserts the built section at position in container, passing position + 1 to gridSection. Skipped
 * while container is null.
 */
final class AddAlbumsViewTask
implements Runnable {
    final TidalWhatsNewFragment owner;
    final int position;
    final List items;
    final String key;

    AddAlbumsViewTask(TidalWhatsNewFragment owner, int position, List items, String key) {
        this.owner = owner;
        this.position = position;
        this.items = items;
        this.key = key;
    }

    @Override
    public final void run() {
        if (this.owner.container != null) {
            // Example: position 2 inserts the section as the third child and passes 3 to
            // gridSection. addView needs position to be no greater than the current child count,
            // and later children shift down.
            this.owner.container.addView(TidalWhatsNewFragment.gridSection(this.owner, this.items, this.key, this.position + 1), this.position);
        }
    }
}
