/*
 * Removes every section view so that the add tasks posted after it rebuild the container from
 * empty.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

class ClearContainerRunnable implements Runnable {
	final ArtistFragment parent;
	
	ClearContainerRunnable(ArtistFragment parent) {
		this.parent = parent;
	}
	
    @Override
    public void run()
    {
    	parent.container.removeAllViews();
    }
}
