/*
 * A posted task that runs the singer fragment's updatePlayButton when the handler reaches it. It
 * keeps only the fragment reference.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

/** The page shows again: the play button follows the speaker. */
final class FragmentHideTask implements Runnable {
    final SingerSongsFragment fragment;

    FragmentHideTask(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updatePlayButton();
    }
}
