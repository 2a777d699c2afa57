/*
 * Item click handler for a list of playlists or albums. It takes the clicked entry from the
 * owner's list that matches type and opens a detail fragment for it in the vfrag container through
 * FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

final class GroupItemClickListener implements AdapterView.OnItemClickListener
{
	final GenrePageFragment owner;
	final String type;

	GroupItemClickListener(GenrePageFragment owner, String type)
	{
		this.owner = owner;
		this.type  = type;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		TidalTrackDetailFragment itemFragment = new TidalTrackDetailFragment();

		TidalTrackInfo item = null;

		// The position indexes the chosen list directly, so that list must match the adapter's row
		// order. A type other than the two strings leaves item null.
		if (type.equals("playlists"))
		{
			item = owner.playlists.get(position);
		}
		else if (type.equals("albums"))
		{
			item = owner.albums.get(position);
		}

		itemFragment.setDetail(item, type);
		FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, itemFragment, true);
	}
}
