/*
 * Shows the password box only while the WPA radio is checked and hides it, freeing its space, for
 * the open radio; other ids change nothing. It also fires when setPasswordStatus checks a radio in
 * code.
 */
package com.galsaza.view.devicemanage;

import android.view.View;
import android.widget.RadioGroup;

import com.galsaza.CrazyBoa.R;

final class PasswordRadioListener implements RadioGroup.OnCheckedChangeListener {
	final PasswordSettingDialog dialog;

	PasswordRadioListener(PasswordSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.pwd_group_open) {
			this.dialog.passwordBox.setVisibility(View.GONE);
		} else if (checkedId == R.id.pwd_group_wpapsk) {
			this.dialog.passwordBox.setVisibility(View.VISIBLE);
		}
	}
}
