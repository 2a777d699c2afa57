/*
 * Receives album search results for the fragment. onError dismisses the progress dialog, restores
 * list visibility, stops further paging, toasts an error and redraws the albums already held.
 * onResult appends the new page to those albums and posts an AlbumSortRunnable to the fragment's
 * handler, which sorts and publishes the merged list on the handler's thread. The hasMoreAlbums
 * value set here decides whether PullToRefreshListener advances albumPage.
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

final class AlbumListCallback
		implements
			SearchCallback {

	final SearchFragment fragment;

	AlbumListCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.searchMsgView.setVisibility(View.GONE);
		// The empty hint shows only when no albums are held, so earlier pages stay visible after a
		// failed load.
		if ((fragment.albums == null)
				|| (fragment.albums != null && fragment.albums.size() <= 0)) {
			fragment.emptyHintView.setVisibility(View.VISIBLE);
		}
		fragment.hideLoading();
		fragment.hasMoreAlbums = false;
		try {
			WAApplication.instance.showToast(
					fragment.getActivity(),
					WAApplication.instance.getResources().getString(
							R.string.error_no_albums));
			ResultListAdapter dwadapter = fragment.adapter;
			if (dwadapter == null) {
				return;
			}
			dwadapter.setListType(1);
			dwadapter.setData(fragment.albums);
			dwadapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		fragment.refreshLayout.loadmoreCompleted();
	}

	@Override
	public final void onResult(List<AlbumInfo> loadlist, int i) {
	}

	@Override
	public final void onResult(List<AlbumInfo> loadlist) {
		fragment.hideLoading();
		fragment.refreshLayout.loadmoreCompleted();
		// A new list is built so fragment.albums is replaced, not mutated, when the runnable
		// publishes it.
		List albumlist = new ArrayList();
		if (fragment.albums != null) {
			albumlist.addAll(fragment.albums);
		}
		// A null or empty page sets hasMoreAlbums false, so onLoadMore stops advancing albumPage.
		if (loadlist != null && loadlist.size() != 0) {
			albumlist.addAll(loadlist);
			fragment.hasMoreAlbums = true;
		} else {
			fragment.hasMoreAlbums = false;
		}
		if (fragment.handler != null)
			fragment.handler.post(new AlbumSortRunnable(this, albumlist));
	}
}
