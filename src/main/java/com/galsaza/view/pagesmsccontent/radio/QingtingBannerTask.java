/*
 * Scales a downloaded banner bitmap to the screen width and a height of two fifths of that width,
 * then sets it on the banner view. Any error during scaling falls back to the default banner
 * drawable.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bitmaputil.BitmapScaler;
import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.util.ImageViewHelper;

final class QingtingBannerTask implements Runnable {
    final QingtingRadioFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    QingtingBannerTask(QingtingRadioFragment fragment, Bitmap bitmap, ImageView view) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = view;
    }

    @Override
    public final void run() {
        // A null bitmap leaves the view as it is.
        if (bitmap != null) {
            Bitmap bm = bitmap;
            imageView.measure(0, 0);
            int w = (WAApplication.instance.screenWidth);
            // Integer arithmetic is used here; with a 1080 px screen, h = 1080*2/5 = 432.
            int h = (WAApplication.instance.screenWidth*2/5);
            int w0 = bitmap.getWidth();
            int h0 = bitmap.getHeight();
            // Keeps the aspect ratio at the target height; an 800x400 bitmap gives w1 =
            // 800*432/400 = 864.
            int w1 = (w0*h/h0);
            // Catching Throwable also covers errors thrown while allocating the scaled bitmaps.
            try
            {
                bm = Bitmap.createScaledBitmap(bitmap, w1, h, true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                bm = BitmapScaler.scale(bm, w, h);
                imageView.setImageBitmap(bm);
            }catch(Throwable e)
            {
                e.printStackTrace();
				ImageViewHelper.setDefaultImage(imageView, fragment.getActivity(),
                        R.drawable.global_banner);
            }
        }
    }
}
