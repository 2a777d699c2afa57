/*
 * On confirm, reports "en_us" if the English button is checked, otherwise "zh_cn" if the Chinese
 * one is; with neither checked or no callback, nothing is reported and the dialog is not closed
 * here.
 */
package com.galsaza.view.devicemanage;

import android.view.View;

final class LanguageConfirmListener implements android.view.View.OnClickListener {
	final LanguageSettingDialog dialog;

	LanguageConfirmListener(LanguageSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.callback != null) {
			if (dialog.englishButton.isChecked())
				dialog.callback.onLanguageSelected(dialog, "en_us");
			else if (dialog.chineseButton.isChecked())
				dialog.callback.onLanguageSelected(dialog, "zh_cn");
		}
	}
}
