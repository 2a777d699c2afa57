/*
 * Routes clicks from the login, maybe-later and close views of NActLoginIheartRadio, telling them
 * apart by identity. Login checks that both fields are non-empty, shows a wait dialog and calls
 * AccountApi.login with IHeartLoginCallback, which closes that dialog. The other two views refresh
 * the device session when refreshOnLeave is set and then finish the activity.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.res.Resources;
import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.iheart.AccountApi;

final class LoginClickListener implements View.OnClickListener {
    final NActLoginIheartRadio activity;

    LoginClickListener(NActLoginIheartRadio activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden on every click, before the view is checked, even when validation
        // then stops the login.
        activity.hideKeyboard(activity.accountInput);
        activity.hideKeyboard(activity.passwordInput);
        if (activity.loginButton == v) {
            String account = activity.accountInput.getText().toString();
            String pass = activity.passwordInput.getText().toString();

            Resources resources = WAApplication.instance.getResources();
            // An empty account stops here, so the password is checked only once an account was
            // typed; each case shows its own toast.
            if ((account == null) || (account.length() == 0)) {
                WAApplication.instance.showToast(activity, resources.getString(R.string.sourcemanage_iheart_custom_005));
                return;
            }
            if ((pass == null) || (pass.length() == 0)) {
                WAApplication.instance.showToast(activity, resources.getString(R.string.sourcemanage_iheart_custom_007));
                return;
            }
            WAApplication.instance.showProgressDialog(activity, true, activity.getString(R.string.pleasewait));
            AccountApi.login(account, pass, new IHeartLoginCallback(this));
        }
        else if (activity.maybeLaterView == v) {
            // Maybe later and close behave the same: reset and refresh only when refreshOnLeave
            // is set, then finish.
            if (activity.refreshOnLeave) {
                DeviceSession.getInstance().refreshSession();
            }
            activity.finish();
        }
        else if (activity.closeButton == v) {
            if (activity.refreshOnLeave) {
                DeviceSession.getInstance().refreshSession();
            }
            activity.finish();
        }
    }
}
