/*
 * Applies a fetched profile on the home fragment's handler, choosing by result.id. "Auto_Define"
 * stores the result through AccountManager, puts result.coverUrl in the header's name text and
 * loads result.durationMillis as the icon image, then attaches the menu adapter. "not login" swaps
 * in a fresh login page, and "action timeout" or any other id changes nothing.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TrackInfo;
import com.galsaza.tidal.AccountManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginResultTask implements Runnable {

    final TidalHomeCallback callback;

    final TrackInfo result;

    LoginResultTask(TidalHomeCallback callback, TrackInfo result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {

        if (result.id.equals("Auto_Define")) {
            // The store is loaded before saving, the same order TidalLoginCallback uses.
            AccountManager.load();
            AccountManager.save(result);

            if (result != null) {
                callback.fragment.usernameView.setText(result.coverUrl);
                String url = result.durationMillis;
                callback.fragment.imageLoader.displayImage(
                        url,
                        callback.fragment.userIcon,
                        R.drawable.sourcemanage_tidalhome_001,
                        null);
            }

            // The adapter is set on the list only here, so the menu rows appear only after a
            // profile answer with this id.
            callback.fragment.adapter.setItems(callback.fragment.menuItems);
            callback.fragment.listView.setAdapter(callback.fragment.adapter);
        } else if (result.id.equals("not login")) {
            TidalLoginFragment frag = new TidalLoginFragment();
            FragmentNavigator.showFragment(callback.fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (result.id.equals("action timeout")) {

        }
    }
}
