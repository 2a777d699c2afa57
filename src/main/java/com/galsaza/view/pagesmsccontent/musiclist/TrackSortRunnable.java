/*
 * Publishes a merged song list on the fragment's handler. It sorts the list by track count,
 * re-enables the more button, shows the empty hint for an empty list, and gives the list to the
 * adapter as list type 0. It then stores the list as fragment.songs and refreshes the buttons
 * before dismissing the dialog.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.app.WAApplication;

import java.util.Collections;
import java.util.List;

final class TrackSortRunnable implements Runnable {

	final TrackListCallback owner;
	final List albumlist;

	TrackSortRunnable(TrackListCallback tracklistcallback, List list) {
		super();
		owner = tracklistcallback;
		albumlist = list;
	}

	@Override
	public final void run() {
		ResultListAdapter dwadapter = owner.fragment.adapter;
		// Without an adapter nothing is published, so fragment.songs keeps its old list.
		if (dwadapter != null) {
			Collections.sort(albumlist, new TrackComparator(this));
			owner.fragment.moreButton
					.setBackgroundResource(R.drawable.select_icon_more);
			owner.fragment.moreButton.setEnabled(true);
			if (albumlist == null || (albumlist != null && albumlist.size() <= 0)) {
				owner.fragment.emptyHintView.setVisibility(View.VISIBLE);
			}
			dwadapter.setListType(0);
			dwadapter.setData(albumlist);
			dwadapter.notifyDataSetChanged();
			owner.fragment.songs = albumlist;
			owner.fragment.updateButtons();
			WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);
		}
	}
}
