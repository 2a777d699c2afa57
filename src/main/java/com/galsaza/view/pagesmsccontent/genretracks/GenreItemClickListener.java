/*
 * Opens a GenrePageFragment for the tapped grid tile. Position n selects owner.genres.get(n),
 * which matches the tile because buildGenreGrid gives the grid adapter that same list. The new
 * fragment is shown in the R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.Artist;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class GenreItemClickListener implements AdapterView.OnItemClickListener {

	final TidalGenresFragment owner;

	GenreItemClickListener(TidalGenresFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		GenrePageFragment subFrag = new GenrePageFragment();
		Artist genre = owner.genres.get(position);
		subFrag.setGenre(genre);
		FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, subFrag,
				true);
	}
}
