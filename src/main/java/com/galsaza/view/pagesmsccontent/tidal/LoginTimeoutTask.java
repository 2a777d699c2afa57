/*
 * Posted 20 seconds after confirm is tapped. It hides the progress dialog so the login page is
 * usable again if no answer has closed it.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class LoginTimeoutTask implements Runnable {

    final TidalLoginFragment fragment;

    LoginTimeoutTask(TidalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
