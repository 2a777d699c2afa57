/*
 * Receives the header image from ImageLoader. The placeholder is set at once, while a loaded
 * bitmap is posted to the fragment's handler so SetHeaderBitmapRunnable scales it there.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.net.image.ImageLoadListener;
import com.galsaza.view.pagesmsccontent.util.ImageViewHelper;

final class ThumbLoadListener implements ImageLoadListener {
	final AlbumDetailFragment fragment;
	ThumbLoadListener(AlbumDetailFragment f) {
		fragment = f;
	}
	@Override
	public final void showPlaceholder(ImageView imgv, int imgres) {
		ImageViewHelper.setDefaultImage(imgv, fragment.getActivity(), imgres);	
    }
	@Override
	public final void onImageLoaded(ImageView imgv, Bitmap bm) {
		fragment.handler.post(new SetHeaderBitmapRunnable(fragment, bm, imgv));
    }
}
