package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ResultListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Sorts song lists by track count, shows them as type 2 and stores them as songLists. Unlike the
 * other sort runnables, it calls neither updateButtons nor showProgressDialog.
 */
final class ArtistSortRunnable implements Runnable {

	final ArtistListCallback owner;
	final List artistlist;

	ArtistSortRunnable(ArtistListCallback artistlistcallback, List list) {
		super();
		owner = artistlistcallback;
		artistlist = list;
	}

	@Override
	public final void run() {
		ResultListAdapter dwadapter = owner.fragment.adapter;
		if (dwadapter != null) {
			ArtistComparator trackcomparator = new ArtistComparator(this);
			Collections.sort(artistlist, trackcomparator);
			owner.fragment.moreButton
					.setBackgroundResource(R.drawable.select_icon_more);
			owner.fragment.moreButton.setEnabled(true);
			if (artistlist.size() <= 0) {
				owner.fragment.emptyHintView.setVisibility(View.VISIBLE);
			}
			dwadapter.setListType(2);
			dwadapter.setData(artistlist);
			dwadapter.notifyDataSetChanged();
			owner.fragment.songLists = artistlist;
		}
	}
}
