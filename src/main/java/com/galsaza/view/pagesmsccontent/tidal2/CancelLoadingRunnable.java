/*
 * Winds down an ArtistAlbumsFragment load that found nothing more. It closes the dialog, shows a
 * no-more-results toast, clears the fragment's loading flag and then calls finishLoading.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

/**
 * Ends a load-more that returned nothing: hides loading, tells the user, then resets both pull
 * states.
 */
final class CancelLoadingRunnable implements Runnable {
    final  ArtistAlbumsFragment fragment;

    CancelLoadingRunnable(ArtistAlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	    String noMoreMsg = fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results);
	    WAApplication.instance.showToast(fragment.getActivity(), noMoreMsg);
	    // loading is already false by the time finishLoading runs.
	    fragment.loading = false;
	    fragment.finishLoading();
	}
}
