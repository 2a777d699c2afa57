package com.galsaza.view.pagesmsccontent.search.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.action.image.ImageLoadListener;
import com.galsaza.view.pagesmsccontent.search.BitmapViewHelper;
import com.galsaza.view.pagesmsccontent.search.ImageViewHelper;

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
	public final void onDefaultImage(ImageView paramImageView, int paramInt) {
		// The fragment supplies the Activity context for the placeholder. The loaded bitmap goes
		// straight into the header image.
		ImageViewHelper.setDefaultImage(paramImageView, fragment.getActivity(), paramInt);
	}

	@Override
	public final void onImageLoaded(ImageView paramImageView, Bitmap paramBitmap) {
		BitmapViewHelper.setBitmap(paramImageView, paramBitmap);
	}

}
