/*
 * Fits a downloaded bitmap into the header on the handler's thread. The image is scaled to the
 * header height with its shape kept, then cropped to the screen width. A null bitmap leaves the
 * view as it is.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bitmaputil.BitmapScaler;
import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.util.ImageViewHelper;

final class SetHeaderBitmapRunnable implements Runnable {
	final AlbumDetailFragment fragment;
	final Bitmap bitmap;
	final ImageView imageView;
	SetHeaderBitmapRunnable(AlbumDetailFragment f, Bitmap b, ImageView i) {
		fragment = f;
		bitmap = b;
		imageView = i;
	}
	
	@Override
	public final void run() {
        Bitmap bitmap = null;
        Bitmap bm = this.bitmap;
        if (bm != null) {
        	imageView.measure(0, 0);
        	
        	int routWidth = WAApplication.instance.screenWidth;
        	int routHeight = WAApplication.instance.screenWidth * 2 / 5;

        	int width = this.bitmap.getWidth();
            int height = this.bitmap.getHeight();

            // keep the aspect ratio at the header height
            int winw = routHeight * width / height;
            
            try {
                bitmap = Bitmap.createScaledBitmap(bm, winw, routHeight, true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                bitmap = BitmapScaler.crop(bitmap, routWidth, routHeight);
                imageView.setImageBitmap(bitmap);
            } catch (Throwable e) {
            	e.printStackTrace();
            	ImageViewHelper.setDefaultImage(imageView, fragment.getActivity(), R.drawable.global_banner);
            }
        }
    }
}
