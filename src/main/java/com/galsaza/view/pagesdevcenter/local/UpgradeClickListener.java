/*
 * Calls AppUpgrader.startUpgrade with the version page's activity, and does nothing when the
 * fragment is detached and getActivity returns null.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

import com.galsaza.utils.upgrade.AppUpgrader;

final class UpgradeClickListener implements View.OnClickListener {
	final AppVersionFragment fragment;

	UpgradeClickListener(AppVersionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() != null) {
			AppUpgrader.startUpgrade(fragment.getActivity());
		}
	}
}
