/*
 * Applies bitmaps to a CommonBottomBar: with no primary bitmap it restores the default cover image
 * and background, otherwise it shows imageBitmap as the cover and uses backgroundBitmap, or the
 * primary bitmap when that is null, as the container background.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.util.ImageViewHelper;

final class CommonBottomUpdater implements Runnable {
	
	final Bitmap primaryBitmap;
	final Bitmap imageBitmap;
	final Bitmap backgroundBitmap;
	final CommonBottomBar host;
	
	@Override
	public final void run() {
		// Only primaryBitmap chooses the branch; imageBitmap is set on the cover as given, even
		// when it is null.
		if (primaryBitmap == null) {
			ImageViewHelper.setDefaultImage(host.coverImage, host.getActivity(), R.drawable.global_images);
			ImageViewHelper.resetBackground(host.containerView);
			Log.v("#WIIMU_LOGGER#", "--update common bottom #2");
		} else {
			host.coverImage.setImageBitmap(imageBitmap);
			if (backgroundBitmap == null) {
				Log.v("#WIIMU_LOGGER#", "--update common bottom #3");
				host.containerView.setBackgroundDrawable(new BitmapDrawable(primaryBitmap));
			} else {
				Log.v("#WIIMU_LOGGER#", "--update common bottom #4");
				host.containerView.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
			}
		}
	}
	
	CommonBottomUpdater(CommonBottomBar host, Bitmap primaryBitmap, Bitmap imageBitmap, Bitmap backgroundBitmap) {
		this.host = host;
		this.primaryBitmap = primaryBitmap;
		this.imageBitmap = imageBitmap;
		this.backgroundBitmap = backgroundBitmap;
	}
}
