/*
 * Sets the given blurred bitmap on the page's cover view; a null bitmap clears the view.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;

/** Puts the blurred cover behind the disc (the cover view shows its default when it is null). */
final class BlurredCoverRunnable implements Runnable {
    final PlayControlFragment fragment;
    final Bitmap blurred;

    BlurredCoverRunnable(PlayControlFragment fragment, Bitmap blurred) {
        this.fragment = fragment;
        this.blurred = blurred;
    }

    @Override
    public void run() {
        // Skipped when the page has no coverImage view.
        if (fragment.coverImage != null) {
            fragment.coverImage.setImageBitmap(blurred);
        }
    }
}
