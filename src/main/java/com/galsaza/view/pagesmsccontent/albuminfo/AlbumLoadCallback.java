/*
 * Receives AlbumService results for loadPage. Both outcomes clear the loading flag, end the pull
 * animation and close the wait dialog, then hand list changes to the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.auth.ListListener;

import java.util.List;

final class AlbumLoadCallback implements ListListener {
	final AlbumDetailFragment fragment;
	AlbumLoadCallback(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onFailure() {
		fragment.loading = false;
		fragment.hasMore = false;
		fragment.finishLoading();
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		String s = WAApplication.instance.getString(R.string.iheart_radio_loadfail);
		WAApplication.instance.showToast(fragment.getActivity(), s);
		// The empty view appears only when no page has loaded yet, and the rows already loaded are
		// posted back to the adapter unchanged.
		if (fragment.albumItems == null || fragment.albumItems.size() <= 0) fragment.showEmptyView(true);
		if (fragment.handler != null)
			fragment.handler.post(new AdapterRefreshRunnable(fragment, fragment.albumItems));
	}

	@Override
	public final void onPageLoaded(int total, List<AlbumItem> items) {
		fragment.loading = false;
		fragment.finishLoading();
		
		fragment.total = total;
		// Adds the size of this page. Example: pages of 50 and 30 give loadedCount 80, and with
		// total 80 the next loadPage reports no more results.
		fragment.loadedCount += items.size(); 

		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		
		if (fragment.getAlbumAdapter() != null && fragment.handler != null) 
			fragment.handler.post(new AppendResultsRunnable(this, items));
	}

	@Override
	public final void onListLoaded(List<AlbumItem> items) {

	}
}
