/*
 * Static helpers with no state; the private constructor keeps the class from being instantiated.
 */
package com.galsaza.view.pagesmsccontent.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/** Image view helpers shared by the pages. */
public final class ImageViewHelper {
    private ImageViewHelper() {
    }

    /** Shows the bundled picture resId, scaled to fill the view. */
    public static void setDefaultImage(ImageView view, Activity activity, int resId) {
        // FIT_XY stretches the picture to the view's size without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(resId);
    }

    /** Drops a picture background, so the parent's background shows again. */
    public static void resetBackground(View view) {
        view.setBackgroundDrawable(null);
    }
}
