/*
 * Rescales the text sizes in a view tree in proportion to the real screen width.
 */
package com.galsaza.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;

public final class ViewUtils {
    /** Width of the screen the layouts' pixel sizes were drawn for. */
    static final float DESIGN_WIDTH = 720f;

    private ViewUtils() {
    }

    /** Scales the text of every TextView under group from the design width to this screen's. */
    public static void processViews(ViewGroup group) {
        int width = WAApplication.instance.screenWidth;
        // A width that is not yet known (0 or less) leaves every size as it is.
        if (width <= 0) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                processViews((ViewGroup) child);
            } else if (child instanceof TextView) {
                TextView text = (TextView) child;
                // Each call multiplies the current size again: 20px on a screen 1080 pixels wide
                // becomes 30px, and a second run on the same tree gives 45px.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * width / DESIGN_WIDTH);
            }
        }
    }
}
