// Stand-in for the local media query library's loader (org.localmedia.query.MediaLoader): reads
// Android's MediaStore audio tables through the ContentResolver, a page of 50 rows at a time.
package org.localmedia.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MediaLoader {
    public static final int PAGE_SIZE = 50;

    private MediaLoader() {
    }

    /** Blocking: call it off the main thread. */
    public static Collection<AlbumInfo> load(MediaQuery query) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + "!=0";
        String[] args = null;
        if (query.filterEnabled) {
            selection += " AND " + (query.type == 0 ? MediaStore.Audio.Media.ARTIST : MediaStore.Audio.Media.ALBUM) + "=?";
            args = new String[] {query.filterValue};
        } else if (query.type == 0) {
            uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
            selection = null;
        } else if (query.type == 1) {
            uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            selection = null;
        }
        Bundle q = new Bundle();
        q.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        q.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
        q.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "_id");
        q.putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE);
        q.putInt(ContentResolver.QUERY_ARG_OFFSET, query.page * PAGE_SIZE);
        List<AlbumInfo> list = new ArrayList<>();
        Cursor c = WAApplication.instance.getContentResolver().query(uri, null, q, null);
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                AlbumInfo info = new AlbumInfo();
                info.artist = text(c, MediaStore.Audio.AudioColumns.ARTIST);
                info.album = text(c, MediaStore.Audio.AudioColumns.ALBUM);
                if (uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) {
                    info.title = text(c, MediaStore.Audio.Media.TITLE);
                    info.track = String.valueOf(c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK)) % 1000);
                    info.playUri = text(c, MediaStore.Audio.Media.DATA);
                    info.duration = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    info.albumArtUri = "content://media/external/audio/albumart/" + text(c, MediaStore.Audio.Media.ALBUM_ID);
                } else if (query.type == 0) {
                    info.trackCount = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
                } else {
                    info.title = info.album;
                    info.trackCount = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
                    info.albumArtUri = "content://media/external/audio/albumart/" + text(c, "_id");
                }
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static String text(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.getString(i) == null ? "" : c.getString(i);
    }
}
