/*
 * Shows the login-failed toast on the home page when the logout request fails. Unlike
 * ShowLoginFailedTask it leaves the dialog alone, because TidalLoginStatusCallback has already
 * hidden it before posting this.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

final class ShowStatusLoginFailedTask implements Runnable {

    final TidalLoginStatusCallback statusCallback;

    ShowStatusLoginFailedTask(TidalLoginStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void run() {
        WAApplication.instance.showToast(
                statusCallback.fragment.getActivity(),
                WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_login_007));
    }
}
