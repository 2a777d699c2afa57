/*
 * Hides the progress dialog shown over MoodPlaylistsFragment's activity. Unlike the load
 * callbacks, it leaves isLoading and the refresh state untouched.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.app.WAApplication;

final class TracksLoadingTimeout implements Runnable {
    final MoodPlaylistsFragment fragment;

    TracksLoadingTimeout(MoodPlaylistsFragment moodPlaylistsFragment) {
        this.fragment = moodPlaylistsFragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    }
}
