/*
 * Runs on the login fragment's handler when a login fails or returns no session. It shows the
 * login-failed toast, then hides the progress dialog that the confirm tap opened.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class ShowLoginFailedTask implements Runnable {

    final TidalLoginCallback callback;

    ShowLoginFailedTask(TidalLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WAApplication.instance.showToast(
                callback.fragment.getActivity(),
                WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_login_007));
        WAApplication.instance.showProgressDialog(callback.fragment.getActivity(), false, null);
    }
}
