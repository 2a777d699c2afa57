/*
 * Touch listener that hides the volume header on any touch of its view.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.MotionEvent;
import android.view.View;

/** A touch anywhere else on the page closes the volume box. */
final class RootTouchListener implements View.OnTouchListener {
    final PlayControlFragment fragment;

    RootTouchListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideHeader();
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
