/*
 * Sets the cover bitmap on the round disc view, falling back to the built-in disc drawable when
 * the bitmap is null.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;

import com.galsaza.CrazyBoa.R;

/** Puts the cover on the disc, or the default disc image when there is none. */
final class CoverImageRunnable implements Runnable {
    final PlayControlFragment fragment;
    final Bitmap cover;

    CoverImageRunnable(PlayControlFragment fragment, Bitmap cover) {
        this.fragment = fragment;
        this.cover = cover;
    }

    @Override
    public void run() {
        // Does nothing while the fragment has no disc view.
        if (fragment.roundImageView == null) {
            return;
        }
        if (cover == null) {
            // The drawable is set instead of a null bitmap, so the disc is never left blank.
            fragment.roundImageView.setImageResource(R.drawable.audioplay_playhome_001);
        } else {
            fragment.roundImageView.setImageBitmap(cover);
        }
    }
}
