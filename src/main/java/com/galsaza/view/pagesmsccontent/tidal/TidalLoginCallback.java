/*
 * Handles the answer to a credential login. A null account or an empty sessionId counts as
 * failure. Otherwise the typed username and password are copied into the account, the account is
 * stored through AccountManager, OpenHomeTask is posted and the dialog is hidden. Failures post
 * ShowLoginFailedTask.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.BaseInfo;
import com.galsaza.model.track.TidalAccountInfo;
import com.galsaza.tidal.AccountManager;
import com.galsaza.tidal.LoginListener;

final class TidalLoginCallback implements LoginListener {

    final TidalLoginFragment fragment;

    TidalLoginCallback(TidalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(BaseInfo account) {
        // the speaker answers a refused login with a message and no session
        if (account == null || ((TidalAccountInfo) account).sessionId.length() == 0) {
            // Sending a refused login through onFailure keeps a single failure path: a toast plus
            // closing the dialog.
            onFailure();
            return;
        }
        ((TidalAccountInfo) account).username = fragment.usernameEdit.getText().toString();
        ((TidalAccountInfo) account).password = fragment.passwordEdit.getText().toString();

        // The fields copied above are read at answer time, so text edited while waiting is what
        // gets stored. The store is loaded before saving, and TidalLoginFragment prefills from it
        // later.
        AccountManager.load();
        AccountManager.save(account);

        if (fragment.handler != null) {
            fragment.handler.post(new OpenHomeTask(this));
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        }
    }

    @Override
    public void onFailure() {
        if (fragment.handler != null) {
            fragment.handler.post(new ShowLoginFailedTask(this));
        }
    }
}
