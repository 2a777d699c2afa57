package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Arrays;

/**
 * Opens ArtistAlbumsFragment for this artist, passing the page title and the section name of this
 * grid.
 */
class GridMoreClickListener implements View.OnClickListener
{
	final ArtistFragment parent;
	final String title;
	
	GridMoreClickListener(ArtistFragment parent, String title) {
		this.parent = parent;
		this.title = title;
	}
	
	@Override
	public void onClick(View view) {
		ArtistAlbumsFragment frag = new ArtistAlbumsFragment();
		frag.setData(Arrays.asList(parent.artist), parent.titleView.getText().toString(), title);
		FragmentNavigator.showFragment(parent.getActivity(), R.id.vfrag, frag, true);
	}
}
