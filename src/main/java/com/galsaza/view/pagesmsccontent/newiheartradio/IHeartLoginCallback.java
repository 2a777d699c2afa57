/*
 * Handles the result of the iHeart login started by LoginClickListener. On success it closes the
 * wait dialog and stores the account and password found in the activity's fields. It then
 * refreshes the device session and finishes the activity. On error it closes the dialog and shows
 * a failure toast, leaving the activity open for another try.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.IHeartAccountStore;
import com.galsaza.iheart.LoginListener;
import com.galsaza.model.session.DeviceSession;

final class IHeartLoginCallback implements LoginListener {
    final LoginClickListener clickListener;

    IHeartLoginCallback(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onLoggedIn() {
        WAApplication.instance.showProgressDialog(this.clickListener.activity, false, null);
        WAApplication.instance.showToast(this.clickListener.activity, WAApplication.instance.getResources().getString(R.string.iheart_radio_loadok));

        // The credentials are read from the input fields when this callback runs, not when login
        // was clicked.
        String account = this.clickListener.activity.accountInput.getText().toString();
        String password = this.clickListener.activity.passwordInput.getText().toString();

        IHeartAccountStore.getInstance();
        IHeartAccountStore.saveAccount(account, password);
        IHeartAccountStore.getInstance();
        IHeartAccountStore.persist();

        // Setting refreshOnLeave first makes the session refresh run after every successful login,
        // whatever the intent extra said.
        this.clickListener.activity.refreshOnLeave = true;
        if (this.clickListener.activity.refreshOnLeave) {
            DeviceSession.getInstance().refreshSession();
        }
        this.clickListener.activity.finish();
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(this.clickListener.activity, false, null);
        WAApplication.instance.
                showToast(this.clickListener.activity, WAApplication.instance.getResources().getString(R.string.iheart_radio_loadfail));
    }
}
