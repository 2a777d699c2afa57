/*
 * Click handler for a section's more link that opens a tabbed list fragment for the owner's
 * current genre in the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.Artist;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Arrays;

final class OpenAlbumsClickListener implements View.OnClickListener
{
	final GenrePageFragment owner;
	final String title;

	OpenAlbumsClickListener(GenrePageFragment owner, String title)
	{
		this.owner = owner;
		this.title = title;
	}

	@Override
	public final void onClick(View view)
	{
		TidalTabbedListFragment fragment = new TidalTabbedListFragment();
		// The genre is passed as a one-element list, the label is read from titleView when the
		// click happens, and title is this section's title.
		fragment.bindData(
				Arrays.asList(new Artist[]{owner.genre}),
				owner.titleView.getText().toString(),
				title);
		
		FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
	}
}
