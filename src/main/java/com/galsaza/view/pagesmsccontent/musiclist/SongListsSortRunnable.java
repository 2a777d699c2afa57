/*
 * Takes a loaded list of song lists and, only if the fragment has an adapter, sorts it, re-enables
 * the more button and gives the list to the adapter.
 */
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
final class SongListsSortRunnable implements Runnable {

	final SongListsCallback owner;
	final List songLists;

	SongListsSortRunnable(SongListsCallback callback, List list) {
		super();
		owner = callback;
		songLists = list;
	}

	@Override
	public final void run() {
		ResultListAdapter dwadapter = owner.fragment.adapter;
		// With no adapter nothing happens, and the fragment's songLists keeps its old value.
		if (dwadapter != null) {
			// Sorts the caller's list in place, so that same object becomes the adapter's data and
			// songLists.
			Collections.sort(songLists, new SongListsComparator(this));
			owner.fragment.moreButton
					.setBackgroundResource(R.drawable.select_icon_more);
			owner.fragment.moreButton.setEnabled(true);
			// An empty list still reaches the adapter; the empty hint is the only extra step.
			if (songLists.size() <= 0) {
				owner.fragment.emptyHintView.setVisibility(View.VISIBLE);
			}
			dwadapter.setListType(2);
			dwadapter.setData(songLists);
			dwadapter.notifyDataSetChanged();
			owner.fragment.songLists = songLists;
		}
	}
}
