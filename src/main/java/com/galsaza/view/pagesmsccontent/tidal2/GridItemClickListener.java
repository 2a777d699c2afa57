/*
 * Opens the detail page for a clicked grid item. The item comes from the fragment's list named by
 * this section's title, and the click position indexes that list directly because the grid was
 * filled from the same list.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
	final ArtistFragment parent;
	final String title;
	
	GridItemClickListener(ArtistFragment parent, String title) {
		this.parent = parent;
		this.title = title;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
		TidalTrackInfo data = null;
		// A title other than the three grid names leaves data null, and the click does nothing.
		if (title.equals("ALBUMS"))
		{
			data = this.parent.albums.get(position);
		}
		else if (title.equals("EPSANDSINGLES"))
		{
			data = this.parent.epsAndSingles.get(position);
		}
		else if (title.equals("COMPILATIONS"))
		{
			data = this.parent.compilations.get(position);
		}

		if (data != null)
		{
			// the detail fragment puts its category in the address: "albums", not the filter
			frag.setDetail(data, "albums");
			FragmentNavigator.showFragment(this.parent.getActivity(), R.id.vfrag, frag, true);
		}
	}
}
