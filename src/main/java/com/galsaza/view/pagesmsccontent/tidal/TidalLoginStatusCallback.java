/*
 * Answers the logout request started from the home page's logout entry. Both outcomes first hide
 * the progress dialog. A result of any kind opens the login page through OpenLoginTask, while a
 * failure posts ShowStatusLoginFailedTask and leaves the user on the home page.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.BaseInfo;
import com.galsaza.tidal.LoginListener;

final class TidalLoginStatusCallback implements LoginListener {

    final TidalHomeFragment fragment;

    TidalLoginStatusCallback(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(BaseInfo result) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        if (fragment.handler != null) {
            fragment.handler.post(new OpenLoginTask(this));
        }
    }

    @Override
    public void onFailure() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        if (fragment.handler != null) {
            fragment.handler.post(new ShowStatusLoginFailedTask(this));
        }
    }
}
