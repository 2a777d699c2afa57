/*
 * Delivers one fragment event to LeftMenuFragment.onFragmentEvent later, when run; data must be
 * null or a FragmentEvent, or the cast throws ClassCastException.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.event.FragmentEvent;

final class FragmentEventRunnable implements Runnable {
    final LeftMenuFragment owner;
    final Object data;

    FragmentEventRunnable(LeftMenuFragment owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        LeftMenuFragment.onFragmentEvent(owner, (FragmentEvent) data);
    }
}
