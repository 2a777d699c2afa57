/*
 * Receives the result of the singer-album request that SingerSongsFragment.loadAlbumList starts,
 * and writes it back into that fragment's shared fields. Both paths clear the fragment's loading
 * flag so another load can start, and both hide the progress dialog. On failure the fragment's
 * current album list is shown again as list type 1. On success the new albums are appended to a
 * copy of the current list, and the copy is posted to the fragment's handler as an
 * AlbumListUpdater.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.action.ttpod.AlbumResultCallback;
import com.galsaza.adapter.SongListAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载专辑回调
 */
final class AlbumLoadCallback implements AlbumResultCallback {
	final SingerSongsFragment fragment;
	AlbumLoadCallback(SingerSongsFragment f) {
		super();
		this.fragment = f;
	}

	@Override
	public final void onFailure() {
		this.fragment.loading = false;
		// Any exception from building or showing the toast is swallowed, so the list, refresh and
		// dialog cleanup below still runs.
		try {
			WAApplication.instance.showToast(this.fragment.getActivity(),
					WAApplication.instance.getResources().getString(
							R.string.error_no_albums));
		} catch (Exception ex) {
		}

		SongListAdapter adapter = this.fragment.getSongAdapter();
		if (adapter != null) {

			// Only a null or empty album list shows the empty label; a non-empty list leaves the
			// label as it was.
			if (this.fragment.albums == null || (this.fragment.albums != null && this.fragment.albums.size() <= 0)) {
				this.fragment.emptyLabel.setVisibility(View.VISIBLE);
			}
			adapter.setListType(1);
			adapter.setData(this.fragment.albums);
			adapter.notifyDataSetChanged();
			if (this.fragment.listView.isRefreshing()) {
				this.fragment.listView.onRefreshComplete();
			}
			WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
		}
	}

	@Override
	public final void onSuccess(List<AlbumInfo> paramList) {
		this.fragment.loading = false;
		if (this.fragment.listView.isRefreshing()) {
			this.fragment.listView.onRefreshComplete();
		}
		// fragment.albums must not be null here. The copy leaves the fragment's list untouched.
		// For example, 3 albums held and 2 returned give a 5-entry list. A null or empty result
		// leaves the copy equal to the current list and sets hasAlbums to false.
		List<AlbumInfo> temp = new ArrayList<AlbumInfo>(this.fragment.albums);
		if ((paramList != null) && (paramList.size() != 0)) {
			temp.addAll(paramList);
			this.fragment.hasAlbums = true;
		} else {
			this.fragment.hasAlbums = false;
		}

		if (this.fragment.handler != null) {
			// Pending handler tasks are dropped so only this result is applied, through
			// AlbumListUpdater.
			this.fragment.handler.removeCallbacksAndMessages(null);
			this.fragment.handler.post(new AlbumListUpdater(this, temp));
		}
		WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
	}

}
