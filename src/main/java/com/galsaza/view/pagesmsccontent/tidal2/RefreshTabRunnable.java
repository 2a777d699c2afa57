/*
 * Reapplies a data list to the current tab of a TidalMusicFragment. Grid tabs 1 and 2 go through
 * showData, while list tabs 0 and 3 post a ListTabUpdateRunnable with the current list adapter.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.adapters.ItemAdapter;

import java.util.List;

final class RefreshTabRunnable implements Runnable {
    final  TidalMusicFragment fragment;
    final  List data;

    RefreshTabRunnable(TidalMusicFragment tidalMusicFragment, List data) {
        this.fragment = tidalMusicFragment;
        this.data = data;
    }
	@Override
	public void run() {
        if(fragment.tabIndex == 1 || fragment.tabIndex == 2) {
            fragment.showData(fragment.tabIndex, data);	
        }else if(fragment.tabIndex == 0 || fragment.tabIndex == 3) {
            ItemAdapter adapter = fragment.getListAdapter();
            // With no adapter or no handler, the list tab is left as it is.
            if(null != adapter) {
                if(fragment.handler != null) {
                    fragment.handler.post(new ListTabUpdateRunnable(fragment, adapter, 
                    fragment.tabIndex, data));
                }
            }
        }
	}
}
