/*
 * The remaining time is pushed off the main thread, once each second.
 */
package com.galsaza.adapter.timer;

/** Told the remaining time ("mm:ss") of a SleepTimerTask once a second, on the timer's thread. */
public interface SleepTimerTextListener {
    void onTimeUpdate(String remaining);
}
