/*
 * Runs on the home fragment's handler once the logout request answers, whatever the answer holds.
 * It shows a new TidalLoginFragment in R.id.vfrag, whose fields are refilled from AccountManager.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class OpenLoginTask implements Runnable {

    final TidalLoginStatusCallback statusCallback;

    OpenLoginTask(TidalLoginStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void run() {
        TidalLoginFragment frag = new TidalLoginFragment();
        FragmentNavigator.showFragment(statusCallback.fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
