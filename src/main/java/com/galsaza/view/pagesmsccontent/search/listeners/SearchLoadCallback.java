/*
 * Receives song page results for SingerSongsFragment and updates its shared state. Both paths
 * clear loading. Failure also clears hasSongs, cancels every pending handler task and redraws the
 * adapter with the songs already held. Success records the page counters, adds the page size to
 * expectedCount and passes the page to onSongsLoaded.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.SongListAdapter;
import com.galsaza.action.ttpod.AlbumPageCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SongItem;

import java.util.List;

/**
 * Page callback for the fragment's search. Both outcomes hide the progress dialog and end with the
 * same postAdapterRefresh call.
 */
final class SearchLoadCallback implements AlbumPageCallback {
	final SingerSongsFragment owner;

	SearchLoadCallback(SingerSongsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onFailed() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		owner.loading = false;
		owner.hasSongs = false;
		// Any exception from the toast is swallowed, so the list is still restored below.
		try {
			WAApplication.instance.showToast(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_singers));
		} catch (Exception e) {
		}
		// A null argument removes every pending Runnable and message on this handler, including
		// ones posted by other code.
		if (owner.handler != null)
			owner.handler.removeCallbacksAndMessages(null);
		SongListAdapter adapter = owner.getSongAdapter();
		if (adapter != null) {
			// Earlier pages stay in songs. The empty label appears only when nothing has been
			// loaded at all.
			if (owner.songs == null || owner.songs.size() <= 0)
				owner.emptyLabel.setVisibility(View.VISIBLE);
			adapter.setListType(0);
			adapter.setData(owner.songs);
			adapter.notifyDataSetChanged();
			if (owner.listView.isRefreshing())
				owner.listView.onRefreshComplete();
			owner.postAdapterRefresh();
		}
	}

	@Override
	public final void onLoaded(List<SongItem> list, int loadedCount, int totalPages) {
		owner.loading = false;
		if (owner.listView.isRefreshing())
			owner.listView.onRefreshComplete();
		owner.totalPages = totalPages;
		owner.loadedCount = loadedCount;
		owner.listView.onRefreshComplete();
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		// Example: an expectedCount of 50 and a page of 20 items gives 70.
		owner.expectedCount = owner.expectedCount + list.size();
		owner.onSongsLoaded(list);
		owner.postAdapterRefresh();
	}
}
