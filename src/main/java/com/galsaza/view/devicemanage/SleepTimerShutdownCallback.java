/*
 * Handles the device's reply to startTimer's alarm request: both outcomes show a toast and, after
 * 400 ms on the popup's handler, close the wait dialog. Success also replaces the local countdown
 * with one of the requested length.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.timer.SleepTimerTask;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

final class SleepTimerShutdownCallback implements ResponseCallback {
	final SleepTimerPopup popup;
	final int minutes;

	SleepTimerShutdownCallback(SleepTimerPopup popup, int minutes) {
		this.popup = popup;
		this.minutes = minutes;
	}

	@Override
	public void onFailure(Throwable arg1) {
		popup.handler.postDelayed(new HideProgressAfterFailure(this), 400L);
		String message = WAApplication.instance.getString(R.string.devicemanage_shutdown_failure);
		WAApplication.instance.showToast((Activity) popup.context, message);
	}

	@Override
	public void onSuccess(Map arg1) {
		popup.handler.postDelayed(new HideProgressAfterSuccess(this), 400L);
		String message = WAApplication.instance.getString(R.string.devicemanage_shutdown_success);
		WAApplication.instance.showToast((Activity) popup.context, message);
		if (popup.timer != null) {
			popup.timer.cancel();
		}
		if (popup.timer != null) {
			popup.timer.cancel();
		}
		// Multiplied in int before widening to long, so 30 minutes gives 1,800,000 ms, as in
		// startTimer.
		long time = minutes * 60 * 1000;
		popup.timer = SleepTimerTask.start(time, popup.timerListener);
	}
}
