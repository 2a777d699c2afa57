/*
 * Saves the search page's current song search into a chosen preset slot. It first rejects the save
 * when another slot already holds the same search key. Otherwise it builds a request holding the
 * key, a search URL for the keyword and current page, and the page and total count. It then
 * rewrites the chosen slot locally, shows preset progress, and hands everything to
 * fragment.savePreset together with a PresetSaveCallback that keeps the slot's earlier id and
 * path.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.app.WAApplication;

import java.net.URLEncoder;
import java.util.List;

import org.teleal.cling.support.c.a.b.b;

/**
 * Stores the current song search into the preset slot at position.
 */
final class SearchPresetCallback implements PresetListener {
	final SearchFragment fragment;

	@Override
	public final void onPresetSelected(int position, List<b> list) {
		// Refuse if another preset slot already holds this search
		for (int idx = 0; idx < list.size(); idx++) {
			if (org.teleal.cling.support.c.a.e.b.g(list.get(idx).e)) {
				// The key is the keyword plus a fixed suffix. A match at position itself is
				// allowed, so the same slot can be saved again.
				String key = fragment.keyword + "_#~ttpodsearch";
				// For example, keyword "jazz" gives key "jazz_#~ttpodsearch". If slot 3 holds that
				// key and position is 5, a toast is shown and nothing is saved; if position is 3,
				// the save goes ahead.
				if (key.equals(list.get(idx).a) && !key.equals(list.get(position).a)) {
					WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
					return;
				}
			}
		}
		String keyword = fragment.keyword;
		int page = fragment.songPage;
		// The URL carries the URL-encoded keyword, a page size of 50 and the current song page.
		String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s", URLEncoder.encode(keyword), "50", String.valueOf(page));
		org.teleal.cling.support.c.a.d.b request = new org.teleal.cling.support.c.a.d.b(fragment.keyword + "_#~ttpodsearch", org.teleal.cling.support.c.a.e.a_2.d, url);
		// The request also records the song page and total count read from the fragment when the
		// save is made.
		request.i = fragment.songPage;
		request.j = fragment.totalCount;
		// The slot's old id, path and name are read before the slot is overwritten below. The id
		// and path go to the save callback.
		String oldId = list.get(position).a;
		String oldPath = list.get(position).c;
		String oldName = list.get(position).e;
		if (org.teleal.cling.support.c.a.e.b.i(oldName) || org.teleal.cling.support.c.a.e.b.d(oldName))
			request.a("");
		else
			request.a(oldId);
		// The slot is changed locally before saving. The failure callback blanks it again.
		list.get(position).a = fragment.keyword + "_#~ttpodsearch";
		list.get(position).e = "天天动听搜索";
		list.get(position).c = "";
		list.get(position).f = false;
		// Progress is shown before the save starts, so it stays visible until the save callback
		// responds.
		fragment.showPresetProgress();
		ResultListAdapter listAdapter = fragment.adapter;
		// Without an adapter nothing is saved, though the slot fields have already changed and
		// progress is showing.
		if (listAdapter != null)
			fragment.savePreset(request, listAdapter.getData(), list, new PresetSaveCallback(this, oldId, oldPath, list, position));
	}

	SearchPresetCallback(SearchFragment searchFragment) {
		fragment = searchFragment;
	}
}
