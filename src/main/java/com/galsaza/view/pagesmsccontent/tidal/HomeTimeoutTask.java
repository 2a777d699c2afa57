/*
 * Posted 20 seconds after the logout tap. When it runs it hides the progress dialog, so the dialog
 * cannot stay up if no answer arrives.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class HomeTimeoutTask implements Runnable {

    final TidalHomeFragment fragment;

    HomeTimeoutTask(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
