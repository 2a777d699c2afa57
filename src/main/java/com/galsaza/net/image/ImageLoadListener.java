/*
 * Callback that ImageLoader uses instead of setting the view itself: once for the placeholder,
 * then once with the decoded bitmap.
 */
package com.galsaza.net.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Lets a caller show the placeholder and the loaded bitmap itself.
 */
public interface ImageLoadListener {

    void showPlaceholder(ImageView view, int placeholderRes);

    void onImageLoaded(ImageView view, Bitmap bitmap);
}
