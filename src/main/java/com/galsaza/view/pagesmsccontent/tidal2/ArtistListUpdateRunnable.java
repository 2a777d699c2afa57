/*
 * Hands a list to a WhatsNewListAdapter and asks it to redraw. It is packaged as a Runnable so the
 * work can be posted and run later.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.adapters.WhatsNewListAdapter;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.List;

/**
 * Runs through the fragment's handler. It gives the adapter its items again and notifies it so the
 * list redraws.
 */
class ArtistListUpdateRunnable implements Runnable
{
	final ArtistFragment parent;
	
	final WhatsNewListAdapter adapter;
	final List<TidalTrackInfo> items;
	
	ArtistListUpdateRunnable(ArtistFragment parent, WhatsNewListAdapter adapter, List<TidalTrackInfo> items)
	{
		this.parent = parent;
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	public void run() {
		// setItems comes before notifyDataSetChanged so the redraw sees the new list.
		this.adapter.setItems(this.items);
		this.adapter.notifyDataSetChanged();
	}
}
