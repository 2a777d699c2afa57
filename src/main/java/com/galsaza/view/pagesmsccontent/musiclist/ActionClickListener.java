/*
 * Click handler that shows the fragment's search menu anchored at the clicked view and then clears
 * the fragment's current results.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;

final class ActionClickListener
		implements
			android.view.View.OnClickListener {

	final SearchFragment fragment;

	ActionClickListener(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.searchMenu.showAt(view);
		fragment.resetResults();
	}
}
