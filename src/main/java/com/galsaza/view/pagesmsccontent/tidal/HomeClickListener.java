/*
 * Routes clicks on the home page's header controls by comparing the clicked view with the
 * fragment's fields by identity, so initViews must have set those fields before any click arrives.
 * Back either turns the pager to page 0 or finishes the host activity. The logout entry shows a
 * progress dialog, arms a 20-second HomeTimeoutTask that only hides it, and passes the request's
 * answer to fragment.loginCallback.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.tidal.AccountService;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class HomeClickListener implements View.OnClickListener {

    final TidalHomeFragment fragment;

    HomeClickListener(TidalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Identity comparison means a view rebuilt without updating the matching field would fall
        // through every branch.
        if (v == fragment.backButton) {
            if (fragment.getActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) fragment.getActivity()).setCurrentPage(0);
            } else {
                fragment.getActivity().finish();
            }
        } else if (v == fragment.moreButton) {

        } else if (v == fragment.logoutView) {

            WAApplication.instance.showProgressDialog(
                    fragment.getActivity(),
                    true,
                    WAApplication.instance.getResources().getString(R.string.pleasewait));
            fragment.handler.postDelayed(new HomeTimeoutTask(fragment), 20000);

            AccountService.getInstance().authenticate(
                    "Tidal",
                    fragment.loginCallback
                    );

        }
    }
}
