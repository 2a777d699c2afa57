/*
 * Handles the login page's buttons, matching the clicked view by identity against fields set in
 * initViews. Confirm reads both text fields and shows a progress dialog. It then arms a 20-second
 * LoginTimeoutTask that only hides the dialog, hides the empty view, and starts a credential login
 * whose answer goes to fragment.loginCallback.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.tidal.AccountService;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class LoginClickListener implements View.OnClickListener {

    final TidalLoginFragment fragment;

    LoginClickListener(TidalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (v == fragment.backButton) {
            if (fragment.getActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) fragment.getActivity()).setCurrentPage(0);
            } else {
                fragment.getActivity().finish();
            }
        } else if (v == fragment.moreButton) {

        } else if (v == fragment.confirmButton) {

            // Both fields are read before anything else happens; empty text is sent on as an empty
            // string.
            String username = fragment.usernameEdit.getText().toString();
            String password = fragment.passwordEdit.getText().toString();
            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
            fragment.handler.postDelayed(new LoginTimeoutTask(fragment), 20000);

            fragment.showEmptyView(false);


            // A new AccountService is built for each confirm, unlike the shared getInstance() used
            // by the home page.
            AccountService service = new AccountService();
            service.loginWithCredentials(
                    "Tidal",
                    username,
                    password,
                    "",
                    fragment.loginCallback);
        }
    }
}
