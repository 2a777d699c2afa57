/*
 * Opens LocalSettingActivity from the host activity of the menu fragment when the settings button
 * is clicked.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.galsaza.view.pagesdevcenter.local.LocalSettingActivity;

final class SettingClickListener implements android.view.View.OnClickListener {

    final LeftMenuFragment owner;

    SettingClickListener(LeftMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must be attached; otherwise getActivity() returns null and this call
        // throws.
        owner.getActivity().startActivity(new Intent(owner.getActivity(), LocalSettingActivity.class));
    }
}
