/*
 * Applies one online or offline result to the menu's internet line when run; the value is captured
 * at construction, so the check and the view update can happen at different times.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

/** The "no internet" line shows only while the speaker is offline. */
final class InternetStateRunnable implements Runnable {
    final LeftMenuFragment owner;
    final boolean connected;

    InternetStateRunnable(LeftMenuFragment owner, boolean connected) {
        this.owner = owner;
        this.connected = connected;
    }

    @Override
    public void run() {
        // If the text view does not exist yet, this result is dropped and never applied later.
        if (owner.internetMenuText != null) {
            owner.internetMenuText.setVisibility(connected ? View.GONE : View.VISIBLE);
        }
    }
}
