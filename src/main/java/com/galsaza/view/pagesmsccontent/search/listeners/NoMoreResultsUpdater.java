/*
 * Runnable that loadSongs posts when every expected result is already loaded. It hides the
 * progress dialog, shows a no-more-results toast, clears loading and ends any refresh in progress.
 * It then disables pull-to-refresh, so pulling the list no longer asks for pages.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsUpdater implements Runnable {
	final SingerSongsFragment fragment;
	NoMoreResultsUpdater(SingerSongsFragment f) {
		super();
		this.fragment = f;
	}

	@Override
	public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        WAApplication.instance.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
        // Clearing loading lets a later loadSongs call run, but while the counts still match that
        // call posts this updater again.
        fragment.loading = false;
        if (fragment.listView.isRefreshing()) {
        	fragment.listView.onRefreshComplete();
        }
        fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
	}

}
