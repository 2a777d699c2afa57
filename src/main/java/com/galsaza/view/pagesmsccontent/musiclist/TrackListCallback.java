/*
 * Receives song search results. onError dismisses the dialog, stops song paging, toasts an error
 * and redraws the songs already held. The two-argument onResult records the total count, updates
 * the more button and hasMoreSongs, and appends only tracks whose title and artist are not already
 * listed. It then posts a TrackSortRunnable that publishes the merged list on the handler. The
 * one-argument onResult only dismisses the progress dialog.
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

final class TrackListCallback
		implements
			SearchCallback {

	final SearchFragment fragment;

	TrackListCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.searchMsgView.setVisibility(View.GONE);
		// The empty hint shows only when no songs are held; earlier pages stay visible.
		if (fragment.songs == null
				|| (fragment.songs != null && fragment.songs.size() <= 0)) {
			fragment.emptyHintView.setVisibility(View.VISIBLE);
		}
		fragment.hideLoading();
		fragment.hasMoreSongs = false;
		try {
			WAApplication.instance.showToast(
					fragment.getActivity(),
					WAApplication.instance.getResources().getString(
							R.string.error_no_singers));
			ResultListAdapter dwadapter = fragment.adapter;
			if (dwadapter == null) {
				return;
			}
			dwadapter.setListType(0);
			dwadapter.setData(fragment.songs);
			dwadapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		fragment.refreshLayout.loadmoreCompleted();

	}

	@Override
	public final void onResult(List<AlbumInfo> loadlist) {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}

	@Override
	public final void onResult(List<AlbumInfo> loadlist, int i) {
		fragment.hideLoading();
		fragment.totalCount = i;
		fragment.refreshLayout.loadmoreCompleted();
		// An empty page greys out and disables the more button and ends paging; TrackSortRunnable
		// re-enables the button when it runs.
		if (loadlist == null || (loadlist != null && loadlist.size() == 0)) {
			fragment.moreButton
					.setBackgroundResource(R.drawable.icon_header_more_pressed);
			fragment.moreButton.setEnabled(false);
			fragment.hasMoreSongs = false;
		} else {
			fragment.hasMoreSongs = true;
		}
		// Working copy; fragment.songs is replaced only when TrackSortRunnable runs.
		List albumlist = new ArrayList(fragment.songs);
		List templist = new ArrayList();
		int len = albumlist.size();
		if (loadlist != null) {
			// only tracks not already in the current list are appended
			for (AlbumInfo album : loadlist) {
				boolean flag = false;
				// Only the len entries held before this page are compared, so two matching tracks
				// within one page are both appended; for example, held [A/x] and page [A/x, B/y,
				// B/y] append B/y twice.
				for (int j = len - 1; j >= 0; j--) {
					AlbumInfo oldAlbum = (AlbumInfo) albumlist.get(j);
					if (album.title.equals(oldAlbum.title)
							&& album.artist.equals(oldAlbum.artist)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					// New tracks get the same sourceType constant that ItemClickListener passes to
					// QueueManager.playTracks.
					album.sourceType = org.teleal.cling.support.c.a.e.a_2.d;
					templist.add(album);
				}
			}

		}
		albumlist.addAll(templist);
		if (fragment.handler != null)
			fragment.handler.post(new TrackSortRunnable(this, albumlist));

	}
}
