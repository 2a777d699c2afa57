/*
 * Carries a bitmap and the ImageView it belongs in, so that setting the image can be queued as a
 * Runnable and done later.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapSetRunnable implements Runnable {
    final DownloadDetailFragment fragment;
    final Bitmap bitmap;
    final ImageView view;

    BitmapSetRunnable(DownloadDetailFragment fragment, Bitmap bitmap, ImageView view) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
