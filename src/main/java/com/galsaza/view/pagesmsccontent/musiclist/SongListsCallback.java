/*
 * Search callback for SearchFragment's song-list results. A result merges the fragment's current
 * lists and the new page into a fresh list and sets hasMoreSongLists by whether the page had
 * items. It then ends the loading and load-more states and posts SongListsSortRunnable. An error
 * ends loading, stops further paging, shows the empty hint when no lists are held yet, and redraws
 * the adapter with the lists already held.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.api.SearchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles song-list pages, shown as adapter type 2. Each non-empty page is appended to songLists
 * without deduplication and posted for sorting.
 */
final class SongListsCallback
		implements
			SearchCallback {

	final SearchFragment fragment;

	SongListsCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.searchMsgView.setVisibility(View.GONE);
		// The empty hint appears only when songLists is null or empty. Lists that are already
		// shown stay visible after an error.
		if ((fragment.songLists == null)
				|| (fragment.songLists != null && fragment.songLists.size() <= 0)) {
			fragment.emptyHintView.setVisibility(View.VISIBLE);
		}
		fragment.hideLoading();
		// Paging stops after an error, until a later result sets this flag again.
		fragment.hasMoreSongLists = false;
		// An exception from the toast or the adapter calls is caught and ignored, and execution
		// then reaches loadmoreCompleted.
		try {
			// This toast reuses the error_no_singers text of the song search.
			WAApplication.instance.showToast(
					fragment.getActivity(),
					WAApplication.instance.getResources().getString(
							R.string.error_no_singers));
			ResultListAdapter dwadapter = fragment.adapter;
			if (dwadapter == null) {
				return;
			}
			dwadapter.setListType(2);
			dwadapter.setData(fragment.songLists);
			dwadapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		fragment.refreshLayout.loadmoreCompleted();
	}

	/**
	 * The counted variant does nothing for song lists.
	 */
	@Override
	public final void onResult(List<AlbumInfo> loadlist, int i) {
	}

	@Override
	public final void onResult(List<AlbumInfo> loadlist) {
		// Progress is dismissed here because SongListsSortRunnable never dismisses it.
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.hideLoading();
		fragment.refreshLayout.loadmoreCompleted();
		// The merged list is new, so fragment.songLists itself is not modified here. Only the
		// posted runnable receives the merge.
		List songLists = new ArrayList();
		if (fragment.songLists != null) {
			songLists.addAll(fragment.songLists);
		}
		// For example, 20 held lists plus a page of 10 give 30 entries and hasMoreSongLists true.
		// A null or empty page leaves the 20 and sets it false.
		if (loadlist != null && loadlist.size() != 0) {
			songLists.addAll(loadlist);
			fragment.hasMoreSongLists = true;
		} else {
			fragment.hasMoreSongLists = false;
		}
		// With no handler, the merged list is dropped and the shown lists stay as they were.
		if (fragment.handler != null)
			fragment.handler.post(new SongListsSortRunnable(this, songLists));
	}
}
