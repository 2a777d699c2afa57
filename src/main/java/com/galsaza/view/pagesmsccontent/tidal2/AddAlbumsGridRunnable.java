/*
 * Adds the albums grid to the cleared container at the given child index. The new view's id is the
 * index plus one, so a section added later can be placed below it.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.model.track.TidalTrackInfo;

import java.util.List;

class AddAlbumsGridRunnable implements Runnable
{
	ArtistFragment parent;
    final int index;
    final List<TidalTrackInfo> items;
    final String title;
    
    
    AddAlbumsGridRunnable(ArtistFragment parent, int index, List<TidalTrackInfo> items, String title)
    {
    	this.parent = parent;
    	this.index = index;
    	this.items = items;
    	this.title = title;
    }
    
    @Override
    public void run()
    {
    	if (parent.container != null) {
	    parent.container.addView(parent.createSectionView(this.items, this.title, this.index + 1), this.index);
    	}
    }
}
