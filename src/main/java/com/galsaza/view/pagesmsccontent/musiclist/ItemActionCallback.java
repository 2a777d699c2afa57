/*
 * When a keyword is picked, clears the current results and runs the search that matches
 * fragment.searchType: 0 searches songs, 1 albums, 2 song lists; any other type only clears.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.model.KeywordItem;
import com.galsaza.view.devicemanage.KeywordSelectListener;

final class ItemActionCallback implements KeywordSelectListener {

	final SearchFragment fragment;

	ItemActionCallback(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onKeywordSelected(KeywordItem keyItem) {
		fragment.resetResults();
		fragment.adapter.setScrolling(false);
		if (fragment.searchType == 0) {
			fragment.searchSongs(keyItem.keyword);
		} else if (1 == fragment.searchType) {
			fragment.searchAlbums(keyItem.keyword);
		} else if (2 == fragment.searchType) {
			fragment.searchSongLists(keyItem.keyword);
		}
	}
}
