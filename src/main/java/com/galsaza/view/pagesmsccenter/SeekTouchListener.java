/*
 * Restarts the fragment's header-hide countdown on every touch while the header is shown, without
 * consuming the touch.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.MotionEvent;
import android.view.View;

/** Touching the volume box or a bar keeps the shown volume box open for another 5 seconds. */
final class SeekTouchListener implements View.OnTouchListener {
    final PlayControlFragment fragment;

    SeekTouchListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.headerShown) {
            // Removing first keeps only one hide pending; without it each touch would queue
            // another, and the earliest would still hide the header on its original schedule.
            fragment.handler.removeCallbacks(fragment.hideHeaderTask);
            fragment.handler.postDelayed(fragment.hideHeaderTask, 5000L);
        }
        // Returning false leaves the event to the touched view, so a bar still drags normally.
        return false;
    }
}
