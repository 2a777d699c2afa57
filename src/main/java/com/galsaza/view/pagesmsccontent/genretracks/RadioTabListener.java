/*
 * Switches GenreTracksFragment's tab when a radio button is checked. The checked id is matched
 * against the three radio buttons, and the tab index is stored. That tab's held tracks go to the
 * adapter; if it holds none, its first page is requested with page 0 from the matching owner.items
 * entry. An id that matches no button changes nothing.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.widget.RadioGroup;

final class RadioTabListener implements RadioGroup.OnCheckedChangeListener {
	final GenreTracksFragment owner;
	
	RadioTabListener(GenreTracksFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == owner.radioOne.getId()) {
			// tabIndex is set before any load, so loadPage records the new tab and GenreLoadCallback
			// files the response under it.
			owner.tabIndex = 0;
			
			// A tab whose earlier loads brought nothing holds no list, so choosing it again sends
			// a new request.
			if (owner.tabOneTracks != null && owner.tabOneTracks.size() > 0) {
				owner.updateAdapter(owner.tabOneTracks);
			} else {
				// owner.items must have an entry at the tab's index, or get throws
				// IndexOutOfBoundsException.
				owner.loadPage(owner.items.get(0).path, owner.genreType, 0);
			}
		} else if (checkedId == owner.radioTwo.getId()) {
			owner.tabIndex = 1;
			
			if (owner.tabTwoTracks != null && owner.tabTwoTracks.size() > 0) {
				owner.updateAdapter(owner.tabTwoTracks);
			} else {
				owner.loadPage(owner.items.get(1).path, owner.genreType, 0);
			}
		} else if (checkedId == owner.radioThree.getId()) {
			owner.tabIndex = 2;
			
			if (owner.tabThreeTracks != null && owner.tabThreeTracks.size() > 0) {
				owner.updateAdapter(owner.tabThreeTracks);
			} else {
				owner.loadPage(owner.items.get(2).path, owner.genreType, 0);
			}
		}
	}


}
