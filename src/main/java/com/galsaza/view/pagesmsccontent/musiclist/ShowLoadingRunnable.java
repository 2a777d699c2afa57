package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.app.WAApplication;

/**
 * Only dismisses the progress indicator, since showProgressDialog is passed false.
 */
final class ShowLoadingRunnable implements Runnable {

	final SearchFragment fragment;

	ShowLoadingRunnable(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
}
