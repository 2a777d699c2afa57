/*
 * A Runnable holding a SearchFragment. Running it hides the app-wide progress dialog for that
 * fragment's activity, which is looked up at run time.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.app.WAApplication;

/**
 * Only dismisses the progress indicator, since showProgressDialog is passed false.
 */
final class HideLoadingRunnable implements Runnable {

	final SearchFragment fragment;

	HideLoadingRunnable(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
}
