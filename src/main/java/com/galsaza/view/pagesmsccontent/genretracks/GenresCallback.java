/*
 * Handles the genre request for TidalGenresFragment. A non-empty result clears the empty view,
 * becomes owner.genres and is posted to AddGenreGridRunnable with category "genres". An empty or
 * null result shows the empty view and removes the container from the layout. A failure posts
 * GenresErrorRunnable, which ends in the same state. Without a handler, results and failures
 * change nothing beyond hiding the dialog.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.tidal.FailureListener;

import java.util.List;

final class GenresCallback implements FailureListener {

	final TidalGenresFragment owner;

	GenresCallback(TidalGenresFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure() {
		if (owner.handler != null) {
			owner.handler.post(new GenresErrorRunnable(this));
		}
	}

	@Override
	public void onResult(List<Artist> content) {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		if (owner.handler != null) {
			if (content != null && content.size() > 0) {
				owner.hideEmpty();
				owner.genres = content;
				if (owner.handler != null) {
					owner.handler.post(new AddGenreGridRunnable(owner, owner.genres, "genres"));
				}
			} else {
				WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
				owner.showEmpty();
				// GONE rather than INVISIBLE, so the empty view gets the space the grid would
				// take.
				owner.container.setVisibility(View.GONE);
			}
		}

	}

}
