/*
 * Adds the top-tracks list as the container's first child. The index is fixed at 0 and the view id
 * is 1; the grid sections after it are placed below using their own indexes.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.model.track.TidalTrackInfo;

import java.util.List;

class AddTracksListRunnable implements Runnable
{
	
    
    AddTracksListRunnable(ArtistFragment parent, List<TidalTrackInfo> items, String title)
    {
    	this.parent = parent;
    	this.index = 0;
    	this.items = items;
    	this.title = title;
    }
    
    final ArtistFragment parent;
    
    final int index;
    final List<TidalTrackInfo> items;
    final String title;
    
    @Override
    public void run()
    {
    	if (parent.container != null) {
	    parent.container.addView(parent.createListSection(this.items, this.title, this.index + 1), this.index);
    	}
    }
    
}
