/*
 * Closes the settings activity through ActivityStack, the stack the activity joined in onCreate,
 * instead of calling finish directly.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

import com.galsaza.app.ActivityStack;

final class SettingsBackClickListener implements View.OnClickListener {
	final LocalSettingActivity activity;
	
	SettingsBackClickListener(LocalSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishActivity(activity);
	}
}
