/*
 * Runs on the login fragment's handler after a successful login. It puts a fresh TidalHomeFragment
 * into R.id.vfrag, and that fragment fetches the profile again in its onActivityCreated.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class OpenHomeTask implements Runnable {

    final TidalLoginCallback callback;

    OpenHomeTask(TidalLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TidalHomeFragment frag = new TidalHomeFragment();
        FragmentNavigator.showFragment(callback.fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
