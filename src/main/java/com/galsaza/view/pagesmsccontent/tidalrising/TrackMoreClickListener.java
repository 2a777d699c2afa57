/*
 * Forwards each click to a GridMoreClickListener made with the same fragment and name, so the
 * tracks section opens the featured page in the same way.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import android.view.View;

/**
 * "More" on the tracks section: like the other sections' "more".
 */
final class TrackMoreClickListener implements View.OnClickListener {
    final GridMoreClickListener open;

    TrackMoreClickListener(TidalRisingFragment fragment, String name) {
        this.open = new GridMoreClickListener(fragment, name);
    }

    @Override
    public final void onClick(View view) {
        open.onClick(view);
    }
}
