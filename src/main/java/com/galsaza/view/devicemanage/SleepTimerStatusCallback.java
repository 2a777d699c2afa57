/*
 * Resumes the local countdown from the device's alarm when the popup opens: it parses the
 * "AlarmContext" entry, converts its time to remaining seconds and, if any remain, restarts the
 * task.
 */
package com.galsaza.view.devicemanage;

import com.galsaza.adapter.timer.SleepTimerTask;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.alarm.utils.AlarmTimeUtils;

import java.util.Map;

final class SleepTimerStatusCallback implements ResponseCallback {
	final SleepTimerPopup popup;

	SleepTimerStatusCallback(SleepTimerPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onFailure(Throwable arg1) {
	}

	@Override
	public final void onSuccess(Map response) {
		// A missing entry throws here, outside the try below, which covers only the timer restart;
		// failures are ignored.
		Object alarmObj = response.get("AlarmContext");
		String alarmStr = alarmObj.toString();
		long remaining = AlarmTimeUtils.getRemainingSeconds(org.teleal.cling.support.alarm.AlarmParser.parseAlarmInfo(alarmStr).getTime());
		// For example 90 seconds left restarts the task with 90,000 ms; zero or less leaves it as
		// it is.
		if (remaining > 0) {
			try {
				if (popup.timer != null) {
					popup.timer.cancel();
				}
				popup.timer = SleepTimerTask.start(remaining * 1000L, popup.timerListener);
			} catch (Exception e) {
			}
		}
	}
}
