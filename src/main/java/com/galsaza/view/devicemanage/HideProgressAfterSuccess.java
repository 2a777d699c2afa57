/*
 * Runnable posted by SleepTimerShutdownCallback after the alarm request succeeds; it closes the
 * wait dialog that startTimer opened, casting the popup's context to an Activity.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class HideProgressAfterSuccess implements Runnable {
	final SleepTimerShutdownCallback callback;

	HideProgressAfterSuccess(SleepTimerShutdownCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog((Activity) callback.popup.context, false, null);
	}
}
