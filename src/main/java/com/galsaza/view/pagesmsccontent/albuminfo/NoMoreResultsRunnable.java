/*
 * Posted by loadPage once loadedCount has reached total. It closes the wait dialog, shows a
 * no-more-results toast, and clears loading and the pull animation so that later pulls run again.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable implements Runnable {
	final AlbumDetailFragment fragment;
	NoMoreResultsRunnable(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        WAApplication.instance.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
        fragment.loading = false;
		fragment.finishLoading();
	}
}
