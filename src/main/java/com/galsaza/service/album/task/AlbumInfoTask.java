/*
 * Runs off the UI thread to download the cover image named by an AlbumInfo's albumArtUri. It
 * always ends by posting exactly one cover-update message, carrying either the decoded bitmap or
 * null.
 */
package com.galsaza.service.album.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.message.MessageCenter;
import com.galsaza.model.message.MessageItem;
import com.galsaza.model.message.MessageType;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the cover of a track and posts it to MessageCenter as TYPE_UPDATE_COVER (a null bitmap
 * when the track has no cover or it can't be read, so the default shows).
 */
public class AlbumInfoTask implements Runnable {
    private final AlbumInfo albumInfo;

    public AlbumInfoTask(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public void run() {
        Bitmap cover = null;
        String uri = albumInfo == null ? null : albumInfo.albumArtUri;
        // Only addresses starting with http, which includes https, are fetched. A null info, a
        // null uri or any other scheme goes straight to posting null.
        if (uri != null && uri.startsWith("http")) {
            try {
                URLConnection conn = new URL(uri).openConnection();
                // Ten-second connect and read limits keep an unresponsive server from holding the
                // worker thread indefinitely.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try (InputStream in = conn.getInputStream()) {
                    // decodeStream returns null for data it cannot decode, so such a reply also
                    // posts null.
                    cover = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MessageCenter.getInstance().post(new MessageItem(MessageType.TYPE_UPDATE_COVER, cover));
    }
}
