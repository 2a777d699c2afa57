/*
 * Passes a cancel click to the password dialog's callback; with no callback set, the click is
 * ignored and the dialog stays open.
 */
package com.galsaza.view.devicemanage;

import android.view.View;

final class PasswordCancelListener implements android.view.View.OnClickListener {
	final PasswordSettingDialog dialog;

	PasswordCancelListener(PasswordSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onCancelled(this.dialog);
		}
	}
}
