/*
 * Image-load listener for the detail page's banner. The placeholder is set directly on the view,
 * while a loaded bitmap goes through DownloadDetailFragment.postBitmap together with the fragment
 * and the view.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.net.image.ImageLoadListener;

final class BannerLoadListener implements ImageLoadListener {
    final DownloadDetailFragment fragment;

    BannerLoadListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPlaceholder(ImageView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
    }

    @Override
    public void onImageLoaded(ImageView view, Bitmap bitmap) {
        DownloadDetailFragment.postBitmap(fragment, view, bitmap);
    }
}
