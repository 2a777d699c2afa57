/*
 * Applies the failed-load state on the handler's thread. It hides the progress dialog, shows the
 * empty view and takes the container out of the layout.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.view.View;

import com.galsaza.app.WAApplication;

final class GenresErrorRunnable implements Runnable {

	final GenresCallback callback;

	GenresErrorRunnable(GenresCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(callback.owner.getActivity(), false, null);
		callback.owner.showEmpty();
		callback.owner.container.setVisibility(View.GONE);
	}

}
