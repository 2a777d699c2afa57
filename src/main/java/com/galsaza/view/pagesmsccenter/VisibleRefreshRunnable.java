/*
 * Refreshes the whole play page when run, but only once the fragment has a view; before that,
 * running it does nothing.
 */
package com.galsaza.view.pagesmsccenter;

final class VisibleRefreshRunnable implements Runnable {
    final PlayControlFragment fragment;

    VisibleRefreshRunnable(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.rootView != null) {
            fragment.updateAll();
        }
    }
}
