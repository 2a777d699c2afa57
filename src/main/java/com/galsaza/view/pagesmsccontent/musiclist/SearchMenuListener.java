/*
 * Reacts to the two popup menu actions of SearchFragment. Each action first dismisses the
 * fragment's popupMenu if it is showing. It then either opens TabMusicRecentlyMgtActivity with the
 * adapter's current rows or saves the search through saveSearchAsPreset.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import android.content.Intent;

import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.view.devicemanage.PopupMenu;
import com.galsaza.view.devicemanage.PopupMenuListener;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;

import java.io.Serializable;

final class SearchMenuListener implements PopupMenuListener {
	final SearchFragment fragment;

	@Override
	public final void onOpenRecentlyPlayed() {
		PopupMenu menu = fragment.popupMenu;
		if (menu.isShowing())
			menu.dismiss();
		SearchFragment owner = fragment;
		ResultListAdapter listAdapter = owner.adapter;
		if (listAdapter != null) {
			Intent intent = new Intent(owner.getActivity(), TabMusicRecentlyMgtActivity.class);
			intent.putExtra("recently_key", 1);
			// The cast requires the adapter's data list to be a Serializable implementation;
			// otherwise it throws ClassCastException.
			intent.putExtra("recently_list", (Serializable) listAdapter.getData());
			owner.startActivity(intent);
		}
	}

	@Override
	public final void onSearchRecent() {
		PopupMenu menu = fragment.popupMenu;
		if (menu.isShowing())
			menu.dismiss();
		fragment.saveSearchAsPreset();
	}

	SearchMenuListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}
}
