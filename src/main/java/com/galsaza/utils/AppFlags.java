/*
 * A single static switch, false by default, read through useTuneTitle and settable at run time.
 */
package com.galsaza.utils;

/** Build-time switches of the UI. */
public final class AppFlags {
    /** Radio stations show the generic tune title (R.string.title_tune) instead of the artist. */
    public static boolean tuneTitle = false;

    private AppFlags() {
    }

    public static boolean useTuneTitle() {
        return tuneTitle;
    }
}
