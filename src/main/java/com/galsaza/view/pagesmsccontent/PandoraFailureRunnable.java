/*
 * Shows the shared radio failure message for Pandora on the menu fragment that owns the given
 * PandoraCallback.
 */
package com.galsaza.view.pagesmsccontent;

final class PandoraFailureRunnable implements Runnable {
    final PandoraCallback callback;

    PandoraFailureRunnable(PandoraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DoubanCallback.showFailure(callback.owner, "Pandora");
    }
}
