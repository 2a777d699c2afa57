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
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(60);
    private final List<RequestHandle> requests = new ArrayList<RequestHandle>();
    // the address each view waits for, so a recycled row gets only its latest image
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    private int width, height;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /** Loaded images are scaled to this size (0: as loaded). */
    public void setImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void displayImage(final String url, final ImageView view, final int placeholderRes, final ImageLoadListener listener) {
        wanted.put(view, url);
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
        if (url == null || url.length() == 0) return;
        requests.add(WAApplication.instance.httpClient.get(context, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                Bitmap loaded = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
                if (loaded == null) return;
                if (width > 0 && height > 0) loaded = Bitmap.createScaledBitmap(loaded, width, height, true);
                cache.put(url, loaded);
                if (url.equals(wanted.get(view))) show(view, loaded, listener);
            }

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
            request.cancel(true);
        }
        requests.clear();
    }

    public void clearCache() {
        cache.evictAll();
    }
}
