/*
 * Click handler for the album page that opens a new RadioMenuFragment in the vfrag container of
 * that page's activity through FragmentNavigator.showFragment, passing true as its last argument.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.albuminfo.radio.RadioMenuFragment;

/** The search icon: the Qingting menu. */
final class MoreClickListener implements View.OnClickListener {
	final AlbumDetailFragment fragment;

	MoreClickListener(AlbumDetailFragment f) {
		fragment = f;
	}

	@Override
	public final void onClick(View view) {
		FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, new RadioMenuFragment(), true);
	}
}
