/*
 * Passes a cancel click to the dialog's callback; with none set, the click does nothing and the
 * dialog stays open.
 */
package com.galsaza.view.devicemanage;

import android.view.View;

final class LanguageCancelListener implements android.view.View.OnClickListener {
	final LanguageSettingDialog dialog;

	LanguageCancelListener(LanguageSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.callback != null) {
			dialog.callback.onCancelled(dialog);
		}
	}
}
