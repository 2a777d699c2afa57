// Stand-in for Cling's ModelUtil time strings (org.teleal.cling.model.c_2):
// c("H:MM:SS[.fff]") gives seconds, a(seconds) gives "H:MM:SS".
package org.teleal.cling.model;

public final class c_2 {
    private c_2() {
    }

    public static long c(String time) {
        if (time == null || time.trim().length() == 0 || time.startsWith("NOT_IMPLEMENTED")) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        long seconds = 0;
        for (String part : parts) {
            int dot = part.indexOf('.');
            seconds = seconds * 60 + Long.parseLong(dot >= 0 ? part.substring(0, dot) : part);
        }
        return seconds;
    }

    public static String a(long seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
