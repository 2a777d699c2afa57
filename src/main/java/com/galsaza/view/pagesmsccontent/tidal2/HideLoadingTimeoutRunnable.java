/*
 * Closes the progress dialog over a TidalMusicFragment; TidalMusicFragment posts one instance of
 * it as the delayed timeout for each load.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

final class HideLoadingTimeoutRunnable implements Runnable {
    final  TidalMusicFragment fragment;

    HideLoadingTimeoutRunnable(TidalMusicFragment tidalMusicFragment) {
        this.fragment = tidalMusicFragment;
    }
	@Override
	public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
}
