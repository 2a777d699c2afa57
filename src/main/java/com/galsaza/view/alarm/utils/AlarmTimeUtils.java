/*
 * Converts a stored alarm time into a countdown in whole seconds.
 */
package com.galsaza.view.alarm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class AlarmTimeUtils {
    private AlarmTimeUtils() {
    }

    /** Seconds from now until an alarm time (UTC "yyyy-MM-dd HH:mm:ss"); 0 when past or unreadable. */
    public static long getRemainingSeconds(String alarmTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is read as UTC, not in the phone's zone, so the result does not shift with
        // the device's time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Integer division truncates, and max clamps past times to 0. An alarm 90.5 s ahead
            // gives 90; one 10 s ago gives 0.
            return Math.max(0, (format.parse(alarmTime).getTime() - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
