/*
 * Opens the player page through the menu fragment that owns the given PandoraCallback, using the
 * station it was built with.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.support.c.a.a.c.c;

/** The speaker plays the Pandora station: the player page shows it. */
final class PandoraSuccessRunnable implements Runnable {
    final PandoraCallback callback;
    final c station;

    PandoraSuccessRunnable(PandoraCallback callback, c station) {
        this.callback = callback;
        this.station = station;
    }

    @Override
    public void run() {
        callback.owner.openPlayView();
    }
}
