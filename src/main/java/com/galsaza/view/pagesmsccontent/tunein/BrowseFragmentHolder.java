/*
 * Stores one TuneBrowseFragment in a final field set at construction.
 */
package com.galsaza.view.pagesmsccontent.tunein;

/** Gives ListRefresher the browse page whose list it redraws. */
final class BrowseFragmentHolder {
	final TuneBrowseFragment outer;

	BrowseFragmentHolder(TuneBrowseFragment fragment) {
		this.outer = fragment;
	}
}
