/*
 * Counts down the sleep timer on the phone, once a second, on a daemon Timer that each task owns.
 * start schedules the first run at once, and each run rounds the time left to whole seconds and
 * reports it as "mm:ss". Cancelling stops both the task and its timer thread.
 */
package com.galsaza.adapter.timer;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/** Local countdown of the sleep timer: reports the remaining "mm:ss" each second down to "00:00". */
public class SleepTimerTask extends TimerTask {
    final long end;
    final SleepTimerTextListener listener;
    /**
     * It is a daemon thread, so a running countdown does not keep the process alive.
     */
    final Timer timer = new Timer(true);

    SleepTimerTask(long ms, SleepTimerTextListener listener) {
        this.end = System.currentTimeMillis() + ms;
        this.listener = listener;
    }

    public static SleepTimerTask start(long ms, SleepTimerTextListener listener) {
        SleepTimerTask task = new SleepTimerTask(ms, listener);
        task.timer.schedule(task, 0, 1000);
        return task;
    }

    @Override
    public void run() {
        // Adding 500 rounds to the nearest second, so 61,400 ms left gives 61, which shows as
        // "01:01". max clamps to 0 once the end has passed.
        long left = Math.max(0, (end - System.currentTimeMillis() + 500) / 1000);
        listener.onTimeUpdate(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        // The run that reports "00:00" is the last, because cancel also stops the timer.
        if (left == 0) {
            cancel();
        }
    }

    @Override
    public boolean cancel() {
        timer.cancel();
        return super.cancel();
    }
}
