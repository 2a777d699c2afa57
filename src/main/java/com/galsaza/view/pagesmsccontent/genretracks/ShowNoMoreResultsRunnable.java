/*
 * Ends a load that has nothing more to fetch. It hides the dialog, shows the no-more-results toast
 * and clears owner.loading so a later request is accepted, then calls finishLoading.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class ShowNoMoreResultsRunnable implements Runnable {

	final GenreTracksFragment owner;

	ShowNoMoreResultsRunnable(GenreTracksFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		WAApplication.instance.showToast(owner.getActivity(), owner.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
		owner.loading = false;
		owner.finishLoading();
	}

}
