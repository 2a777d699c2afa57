/*
 * Receives the language dialog's outcome; each method gets the dialog so the receiver can dismiss
 * it.
 */
package com.galsaza.view.devicemanage;

import android.app.Dialog;

public interface LanguageSettingCallback {
	void onCancelled(Dialog dialog);
	void onLanguageSelected(Dialog dialog, String language);
}
