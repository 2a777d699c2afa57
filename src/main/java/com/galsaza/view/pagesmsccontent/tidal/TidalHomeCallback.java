/*
 * Receives the answer to the profile fetch started in TidalHomeFragment.onActivityCreated. Success
 * hides the dialog at once and posts LoginResultTask with the returned info. Failure posts
 * HomeLoadFailedTask, which hides the dialog and shows the empty view. View changes go through the
 * fragment's handler so they run on the thread that built the fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TrackInfo;
import com.galsaza.tidal.ProfileListener;

final class TidalHomeCallback implements ProfileListener {

    final TidalHomeFragment fragment;

    TidalHomeCallback(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProfileLoaded(TrackInfo user) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);

        if (fragment.handler != null) {
            fragment.handler.post(new LoginResultTask(this, user));
        }
    }

    @Override
    public void onFailure() {
        if (fragment.handler != null) {
            fragment.handler.post(new HomeLoadFailedTask(this));
        }
    }
}
