/*
 * Click listener bound to the browse page's more button, which initViews hides; onClick has an
 * empty body.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class BrowseMoreClickListener implements View.OnClickListener {
	final TuneBrowseFragment outer;

	BrowseMoreClickListener(TuneBrowseFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onClick(View view) {
	}
}
