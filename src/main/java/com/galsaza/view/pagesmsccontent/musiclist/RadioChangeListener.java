package com.galsaza.view.pagesmsccontent.musiclist;

import android.widget.RadioGroup;

/**
 * Switches between the song, album and song-list tabs. It clears the results, sets searchType to
 * 0, 1 or 2 from the checked radio, and either shows the results cached for that type or, when
 * none are held, searches for the current keyword. updateButtons runs after every change.
 */
final class RadioChangeListener
		implements android.widget.RadioGroup.OnCheckedChangeListener {

	final SearchFragment fragment;

	RadioChangeListener(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		fragment.resetResults();
		fragment.adapter.setScrolling(false);
		if (checkedId == fragment.songRadio.getId()) {
			fragment.searchType = 0;
			if (fragment.songs != null && fragment.songs.size() > 0) {
				// Only the song tab re-enables the more button when it shows cached results.
				fragment.moreButton.setEnabled(true);
				fragment.showResults(fragment.searchType, fragment.songs);
			} else {
				fragment.searchSongs(fragment.keyword);
			}

		} else if (checkedId == fragment.albumRadio.getId()) {
			fragment.searchType = 1;
			if (fragment.albums != null && fragment.albums.size() > 0) {
				fragment.showResults(fragment.searchType, fragment.albums);
			} else {
				fragment.searchAlbums(fragment.keyword);
			}
		} else if (checkedId == fragment.songListRadio.getId()) {
			fragment.searchType = 2;
			if (fragment.songLists != null && fragment.songLists.size() > 0) {
				fragment.showResults(fragment.searchType, fragment.songLists);
			} else {
				fragment.searchSongLists(fragment.keyword);
			}
		}
		fragment.updateButtons();
	}
}
