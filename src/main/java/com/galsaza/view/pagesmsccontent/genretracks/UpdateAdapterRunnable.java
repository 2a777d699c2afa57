/*
 * Puts the given list into the owner's track adapter and notifies it, on whatever thread runs
 * this. trackAdapter must be non-null.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import java.util.List;

final class UpdateAdapterRunnable implements Runnable {

	final GenreTracksFragment owner;

	final List items;

	UpdateAdapterRunnable(GenreTracksFragment owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		owner.trackAdapter.setItems(items);
		owner.trackAdapter.notifyDataSetChanged();
	}

}
