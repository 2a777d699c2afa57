/*
 * Runnable posted by SleepTimerShutdownCallback after a failed alarm request; it closes the wait
 * dialog that startTimer opened, casting the popup's context to an Activity.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class HideProgressAfterFailure implements Runnable {
	final SleepTimerShutdownCallback callback;

	HideProgressAfterFailure(SleepTimerShutdownCallback callback) {
		this.callback = callback;
	}
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog((Activity) callback.popup.context, false, null);
	}
}
