/*
 * Ends a load-more attempt that found nothing further. It hides the progress dialog and shows the
 * no-more-results toast. It then clears isLoading and calls finishLoading on
 * MoodPlaylistsFragment.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class TracksNoMoreResultsRunnable implements Runnable {
    final MoodPlaylistsFragment fragment;

    TracksNoMoreResultsRunnable(MoodPlaylistsFragment moodPlaylistsFragment) {
        this.fragment = moodPlaylistsFragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        // getActivity() is dereferenced here, so this must run while the fragment is attached.
        WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
        this.fragment.isLoading = false;
        this.fragment.finishLoading();
    }
}
