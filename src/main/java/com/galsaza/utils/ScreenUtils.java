/*
 * Converts dp to pixels and reads the screen width, both from the current display metrics.
 */
package com.galsaza.utils;

import android.content.Context;

import com.galsaza.app.WAApplication;

public final class ScreenUtils
{
    private ScreenUtils()
    {
    }

    /** dp to pixels on this screen. */
    public static int toPixels(float dp)
    {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 3dp at density 1.5
        // is 4.5, which becomes 5.
        return (int) (dp * WAApplication.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
