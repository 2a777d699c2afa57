/*
 * Shows remote images in views. displayImage first tries the in-memory cache; on a miss it shows a
 * placeholder and downloads through the app's shared HTTP client, then decodes the bytes, shrinks
 * them to the size limit and caches the bitmap. The wanted map ties each view to the address it
 * asked for last, so a late reply for an older address is cached but not shown. Request handles
 * are kept so cancelAll can stop pending downloads.
 */
package com.galsaza.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.Header;

/**
 * Loads images over HTTP with the app's client into ImageViews, keeping them in memory.
 */
public class ImageLoader {
    private final Context context;
    /**
     * LruCache counts entries by default, so this keeps at most 60 bitmaps whatever their byte
     * size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(60);
    private final List<RequestHandle> requests = new ArrayList<RequestHandle>();
    // the address each view waits for, so a recycled row gets only its latest image
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    /**
     * Zero means no limit. The limit is read when a download finishes, so it affects only later
     * downloads, not bitmaps already cached.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /** Pictures larger than width x height are scaled down to fit (0 = any size). */
    public void setImageSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    public void displayImage(final String url, final ImageView view, final int placeholderRes, final ImageLoadListener listener) {
        wanted.put(view, url);
        // LruCache rejects null keys, hence the null check before get.
        Bitmap bitmap = url == null ? null : cache.get(url);
        if (bitmap != null) {
            show(view, bitmap, listener);
            return;
        }
        if (listener != null) {
            listener.showPlaceholder(view, placeholderRes);
        } else {
            view.setImageResource(placeholderRes);
        }
        // The view's wanted address was still recorded above, so an older pending download cannot
        // replace the placeholder.
        if (url == null || url.length() == 0) return;
        requests.add(WAApplication.instance.httpClient.get(context, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // Undecodable bytes give null: the placeholder stays and nothing is cached.
                Bitmap loaded = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
                if (loaded == null) return;
                if (maxWidth > 0 && maxHeight > 0 && (loaded.getWidth() > maxWidth || loaded.getHeight() > maxHeight)) {
                    // Example: with a 200x200 limit, an 800x400 image gives scale min(0.25, 0.5) =
                    // 0.25 and becomes 200x100, keeping its aspect ratio; Math.max(1, ...) stops a
                    // very thin side from rounding down to 0.
                    float scale = Math.min((float) maxWidth / loaded.getWidth(), (float) maxHeight / loaded.getHeight());
                    loaded = Bitmap.createScaledBitmap(loaded, Math.max(1, (int) (loaded.getWidth() * scale)), Math.max(1, (int) (loaded.getHeight() * scale)), true);
                }
                cache.put(url, loaded);
                // The bitmap is cached even when the view now wants another address, so a later
                // request for this one hits the cache.
                if (url.equals(wanted.get(view))) show(view, loaded, listener);
            }

            // A failed download leaves the placeholder in place and caches nothing.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            }
        }));
    }

    private static void show(ImageView view, Bitmap bitmap, ImageLoadListener listener) {
        if (listener != null) {
            listener.onImageLoaded(view, bitmap);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public void cancelAll() {
        for (RequestHandle request : requests) {
            // true allows running requests to be interrupted; the cancelled handles are then
            // forgotten.
            request.cancel(true);
        }
        requests.clear();
    }

    public void clearCache() {
        cache.evictAll();
    }
}
