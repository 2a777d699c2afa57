/*
 * On confirm, calls onOpenSelected when the open mode is checked, or onPasswordEntered with the
 * field's text as typed, unchecked and possibly empty, when WPA is; nothing is sent without a
 * callback.
 */
package com.galsaza.view.devicemanage;

import android.view.View;

final class PasswordConfirmListener implements android.view.View.OnClickListener {
	final PasswordSettingDialog dialog;

	PasswordConfirmListener(PasswordSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (this.dialog.callback != null) {
			if(this.dialog.openRadio.isChecked()){
				this.dialog.callback.onOpenSelected(this.dialog);
				
			}else if(this.dialog.wpaRadio.isChecked()){
				String password = this.dialog.passwordInput.getText().toString();
				this.dialog.callback.onPasswordEntered(this.dialog,password);
			}
			
		}
	}
}
