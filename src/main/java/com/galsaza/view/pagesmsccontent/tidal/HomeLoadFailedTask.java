/*
 * Runs on the home fragment's handler after the profile fetch fails. It hides the progress dialog
 * that onActivityCreated opened and shows the empty view in the list's place.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class HomeLoadFailedTask implements Runnable {

    final TidalHomeCallback callback;

    HomeLoadFailedTask(TidalHomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(callback.fragment.getActivity(), false, null);
        callback.fragment.showEmptyView(true);
    }
}
