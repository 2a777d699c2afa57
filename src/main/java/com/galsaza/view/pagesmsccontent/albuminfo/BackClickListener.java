/*
 * Closes the album detail page on click by calling closePage on the fragment it was built with.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final AlbumDetailFragment fragment;

	BackClickListener(AlbumDetailFragment f) {
		fragment = f;
	}

	@Override
	public final void onClick(View view) {
		fragment.closePage();
	}
}
