/*
 * Switches among the three tabs of TidalTracksFragment. The checked button sets tabIndex to 0, 1
 * or 2. The tab then either posts its cached list through UpdateAdapterRunnable or asks loadTracks
 * for the first page of the matching entry of items.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.widget.RadioGroup;

/**
 * Switching tabs reuses a tab's cached items. Only a null or empty tab triggers a fresh load from
 * offset 0.
 */
final class TracksTabListener implements RadioGroup.OnCheckedChangeListener  {
	final TidalTracksFragment fragment;
	
	TracksTabListener(TidalTracksFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == fragment.radioOne.getId()) {
			fragment.tabIndex = 0;
			if(fragment.tabOneItems != null && fragment.tabOneItems.size() > 0) {
    			// The cached list is posted, so it is applied when the handler runs it. Without a
    			// handler nothing is shown and nothing is loaded.
    			if(fragment.handler != null) {
    				fragment.handler.post(new UpdateAdapterRunnable(fragment, fragment.tabOneItems));
    			}
    		}else {
    			// The first tab needs items to hold at least one entry. The 0 starts the tab from
    			// its first page.
    			fragment.loadTracks(fragment.items.get(0).id, fragment.genreType, 0);
    		}
		}else if(checkedId == fragment.radioTwo.getId()) {
			fragment.tabIndex = 1;
			if(fragment.tabTwoItems != null && fragment.tabTwoItems.size() > 0) {
    			if(fragment.handler != null) {
    				fragment.handler.post(new UpdateAdapterRunnable(fragment, fragment.tabTwoItems));
    			}
    		}else {
    			// The second and third tabs need items to hold at least two or three entries.
    			fragment.loadTracks(fragment.items.get(1).id, fragment.genreType, 0);
    		}
		}else if(checkedId == fragment.radioThree.getId()) {
			// tabIndex changes even when the cached list ends up not shown for lack of a handler.
			fragment.tabIndex = 2;
			if(fragment.tabThreeItems != null && fragment.tabThreeItems.size() > 0) {
    			if(fragment.handler != null) {
    				fragment.handler.post(new UpdateAdapterRunnable(fragment, fragment.tabThreeItems));
    			}
    		}else {
    			fragment.loadTracks(fragment.items.get(2).id, fragment.genreType, 0);
    		}
		}
	}
}
