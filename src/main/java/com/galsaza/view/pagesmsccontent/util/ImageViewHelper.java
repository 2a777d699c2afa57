package com.galsaza.view.pagesmsccontent.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/** Puts placeholder art back on image views. */
public final class ImageViewHelper {
    private ImageViewHelper() {
    }

    /** Shows the resource in the view, unless the page has already left its activity. */
    public static void setDefaultImage(ImageView imageView, Activity activity, int resId) {
        if (activity == null || imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
    }

    /** Drops a picture background, so the parent's background shows again. */
    public static void resetBackground(View view) {
        view.setBackgroundDrawable(null);
    }
}
