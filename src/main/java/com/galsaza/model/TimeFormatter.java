/*
 * Both methods format a count of seconds the same way, because formatTotal just calls formatTick.
 */
package com.galsaza.model;

/** Track times (seconds) as the player page shows them: "m:ss", or "h:mm:ss" from one hour on. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTotal(long seconds) {
        return formatTick(seconds);
    }

    public static String formatTick(long seconds) {
        // For example, 59 gives "0:59", 3599 gives "59:59", 3600 gives "1:00:00" and 3725 gives
        // "1:02:05".
        if (seconds >= 3600) {
            return String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
