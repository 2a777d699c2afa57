/*
 * Connects the image loader for the singer banner to the header view: while the image is pending,
 * ImageViewHelper shows a default image chosen by the given int, and the loaded bitmap replaces it
 * on the same view.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.net.image.ImageLoadListener;
import com.galsaza.view.pagesmsccontent.util.ImageViewHelper;

/**
 * 横幅图像加载回调
 */
final class ImageLoadCallback implements ImageLoadListener {
	final SingerSongsFragment fragment;
	ImageLoadCallback(SingerSongsFragment containerFragment) {
		super();
		this.fragment = containerFragment;
	}
	@Override
	public final void showPlaceholder(ImageView paramImageView, int paramInt) {
		ImageViewHelper.setDefaultImage(paramImageView, fragment.getActivity(), paramInt);
	}

	@Override
	public final void onImageLoaded(ImageView paramImageView, Bitmap paramBitmap) {
		paramImageView.setImageBitmap(paramBitmap);
	}

}
