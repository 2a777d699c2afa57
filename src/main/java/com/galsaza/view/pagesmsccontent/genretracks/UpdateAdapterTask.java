/*
 * Runnable that puts a new track list into a given adapter and then tells the adapter its data
 * changed, so any list bound to it redraws.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.adapters.WhatsNewListAdapter;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.List;

final class UpdateAdapterTask implements Runnable
{
	final GenrePageFragment owner;
	final WhatsNewListAdapter adapter;
	final List<TidalTrackInfo> items;

	UpdateAdapterTask(GenrePageFragment owner, WhatsNewListAdapter adapter, List<TidalTrackInfo> items)
	{
		this.owner   = owner;
		this.adapter = adapter;
		this.items   = items;
	}

	@Override
	public final void run()
	{
		// The items must be set before the notify call, so that the refresh reads the new list.
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
}
