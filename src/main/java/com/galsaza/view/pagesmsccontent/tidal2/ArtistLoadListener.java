/*
 * Receives the four section answers for ArtistFragment and counts each one in the shared static
 * counter. A failure posts a task that hides the container and shows the empty view. A success
 * stores its list in the field named by its section. Once the count reaches the expected total, it
 * posts a clear and then one add task for each non-null section on the fragment's handler, and
 * those tasks run in that order.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

class ArtistLoadListener implements ContentLoadListener
{
	final ArtistFragment parent;
	
	ArtistLoadListener(ArtistFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFailure() {
		// A failure still counts, so a later success can bring the count up to the total.
		ArtistFragment.completedLoads += 1;
		
		// A null handler means onDestroy has run, so only the dialog is closed.
		if (parent.handler == null) {
			WAApplication.instance.showProgressDialog(parent.getActivity(), false, null);
		} else {
		    parent.handler.post(new HideContainerRunnable(this));
		}
	}
	
	@Override
	public void onLoaded(String section, int offset, List<TidalTrackInfo> loadedTracks)
	{
		ArtistFragment.completedLoads += 1;

		if (parent.handler == null) {
			WAApplication.instance.showProgressDialog(parent.getActivity(), false, null);
		} else {
			// an empty section (an artist without compilations) is left out, not the whole page
			if (loadedTracks != null && loadedTracks.size() == 0) loadedTracks = null;
			parent.showEmptyView(false);
			
		    // An unknown section name stores nothing but is still counted.
		    if (section.equals("Tracks")) {
		    	parent.tracks = loadedTracks;
	    	} else if (section.equals("ALBUMS")) {
	    		parent.albums = loadedTracks;
	    	} else if (section.equals("EPSANDSINGLES")) {
	    		parent.epsAndSingles = loadedTracks;
	    	} else if (section.equals("COMPILATIONS")) {
	    		parent.compilations = loadedTracks;
	    	}
		    
		    
		    // once every requested section has answered, rebuild the container in order
		    if (ArtistFragment.completedLoads >= ArtistFragment.expectedLoads) {
			    if (parent.handler != null && parent.container != null) {
			    	// Posted before the adds, so it runs first and each add's index equals the
			    	// child count at that moment.
			    	parent.handler.post(new ClearContainerRunnable(parent));
			    	
			    	// contextId becomes each grid's child index. Example: with tracks, albums and
			    	// compilations present and EPs null, the indexes are 0, 1 and 2, giving view
			    	// ids 1, 2 and 3. Without tracks, albums takes index 0.
			    	int contextId = -1;
			    	if (parent.tracks != null) {
			    		contextId += 1;
			    		List<TidalTrackInfo> items = parent.tracks;
					    if (parent.handler != null) { parent.handler.post(new AddTracksListRunnable(parent, items, "Tracks")); }
			    	}
			    	
			    	if (parent.albums != null) {
			    		contextId += 1;
			    		List<TidalTrackInfo> items = parent.albums;
					    if (parent.handler != null) { parent.handler.post(new AddAlbumsGridRunnable(parent, contextId, items, "ALBUMS")); }
			    	}
			    	
			    	if (parent.epsAndSingles != null) {
			    		contextId += 1;
			    		List<TidalTrackInfo> items = parent.epsAndSingles;
					    if (parent.handler != null) { parent.handler.post(new AddEpsGridRunnable(parent, contextId, items, "EPSANDSINGLES")); }
			    	}
			    	
			    	if (parent.compilations != null) {
			    		contextId += 1;
			    		List<TidalTrackInfo> items = parent.compilations;
					    if (parent.handler != null) { parent.handler.post(new AddCompilationsGridRunnable(parent, contextId, items, "COMPILATIONS")); }
			    	}
			    }
			    
			    WAApplication.instance.showProgressDialog(parent.getActivity(), false, null);
		    }
		}
	}
}
