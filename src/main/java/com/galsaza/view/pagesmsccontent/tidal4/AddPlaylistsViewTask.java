/*
 * Runnable that builds the playlists grid with createGridSection and puts it first in the
 * container of TidalWhatsNewFragment.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import java.util.List;

final class AddPlaylistsViewTask implements Runnable{
	final TidalWhatsNewFragment owner;
	final int startIndex;
	final List items;
	final String title;
	
	AddPlaylistsViewTask(TidalWhatsNewFragment owner, List items, String title) {
		this.owner = owner;
		this.startIndex = 0;
		this.items = items;
		this.title = title;
	}

	@Override
	public void run() {
		// Skipped while the container is null, so a late run adds nothing.
		if(this.owner.container != null) {
        	// startIndex is always 0, so the playlists grid goes to the top with view id 1.
        	int i = this.startIndex + 1;
        	owner.container.addView(owner.createGridSection(this.items, this.title, i),this.startIndex);
        }	
	}

}
