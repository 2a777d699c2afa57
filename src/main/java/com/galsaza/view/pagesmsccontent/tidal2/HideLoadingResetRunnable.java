/*
 * Closes the progress dialog for a FavoritesLoadCallback's fragment, then shows that fragment's
 * empty view so the page reads as having no results.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

final class HideLoadingResetRunnable implements Runnable {
    final  FavoritesLoadCallback callback;

    HideLoadingResetRunnable(FavoritesLoadCallback cb) {
        this.callback = cb;
    }
	@Override
	public void run() {
        WAApplication.instance.showProgressDialog(callback.fragment.getActivity(), false, null);
        callback.fragment.showEmptyView(true);
	}
}
