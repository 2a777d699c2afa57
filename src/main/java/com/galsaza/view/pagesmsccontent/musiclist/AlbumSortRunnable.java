/*
 * Publishes a merged album list on the fragment's handler. It sorts the list by track count,
 * re-enables the more button, shows the empty hint for an empty list, gives the list to the
 * adapter as list type 1, and stores it as fragment.albums before dismissing the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.app.WAApplication;

import java.util.Collections;
import java.util.List;

final class AlbumSortRunnable implements Runnable {

	final AlbumListCallback owner;
	final List albumlist;

	AlbumSortRunnable(AlbumListCallback albumlistcallback, List list) {
		super();
		owner = albumlistcallback;
		albumlist = list;
	}

	@Override
	public final void run() {
		ResultListAdapter dwadapter = owner.fragment.adapter;
		// Without an adapter nothing is published, so fragment.albums keeps its old list and the
		// dialog stays up.
		if (dwadapter != null) {
			Collections.sort(albumlist, new AlbumComparator(this));
			owner.fragment.moreButton
					.setBackgroundResource(R.drawable.select_icon_more);
			owner.fragment.moreButton.setEnabled(true);
			if (albumlist.size() <= 0) {
				owner.fragment.emptyHintView.setVisibility(View.VISIBLE);
			}
			dwadapter.setListType(1);
			dwadapter.setData(albumlist);
			dwadapter.notifyDataSetChanged();
			owner.fragment.albums = albumlist;
			WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);
		}
	}
}
