/*
 * Runnable that calls the fragment's hideHeader, so hiding the volume box can be posted as a task.
 */
package com.galsaza.view.pagesmsccenter;

final class HideVolumeBoxRunnable implements Runnable {
    final PlayControlFragment fragment;

    HideVolumeBoxRunnable(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideHeader();
    }
}
