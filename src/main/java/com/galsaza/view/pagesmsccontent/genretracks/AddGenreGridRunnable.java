/*
 * Replaces everything in the owner's container with a genre grid built by buildGenreGrid, placed
 * at index 0. If the container view has not been created yet, nothing happens.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import java.util.List;

final class AddGenreGridRunnable implements Runnable {

	final TidalGenresFragment owner;

	final int position;

	final List genres;

	final String category;

	AddGenreGridRunnable(TidalGenresFragment owner, List genres, String category) {
		this.owner = owner;
		this.position = 0;
		this.genres = genres;
		this.category = category;
	}

	@Override
	public void run() {
		if (owner.container != null) {
			owner.container.removeAllViews();
			owner.container.addView(owner.buildGenreGrid(genres, category), position);
		}
	}

}
