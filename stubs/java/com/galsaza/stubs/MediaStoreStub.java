// Stand-in for Android's media provider (authority "media", MediaStore.Audio: media, artists,
// albums) with the phone's songs from stubs/data/media.json; the start and the tests register it
// (Robolectric has no media store). Honours "col=?" / "col!=0" selections, limit and offset.
package com.galsaza.stubs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreStub extends ContentProvider {
    public static String dataFile = "stubs/data/media.json";
    static final String[] SONG = {"_id", "title", "artist", "album", "album_id", "track", "_data", "duration", "is_music"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        List<Object[]> rows = new ArrayList<>();
        try {
            JSONArray songs = new JSONArray(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < songs.length(); i++) {
                JSONObject s = songs.getJSONObject(i);
                rows.add(new Object[] {i + 1, s.getString("title"), s.getString("artist"), s.getString("album"),
                        s.getInt("album_id"), s.getInt("track"), s.getString("data"), s.getLong("duration"), 1});
            }
        } catch (Exception e) {
            return null;
        }
        String sel = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        String[] selArgs = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        int next = 0;
        // Only "col=?" parts joined by " AND " filter rows, by string equality; other clauses are
        // skipped, while the media provider runs the whole selection as SQL.
        for (String part : sel == null ? new String[0] : sel.split(" AND ")) {
            if (part.endsWith("=?")) {
                int col = java.util.Arrays.asList(SONG).indexOf(part.substring(0, part.length() - 2).trim());
                String value = selArgs[next++];
                rows.removeIf(r -> !String.valueOf(r[col]).equals(value));
            }
        }
        String[] columns = SONG;
        // Only the last path segment picks the table, so an item URI ending in an id lists every
        // song, while the media provider returns that one row.
        String kind = uri.getLastPathSegment();
        if (kind.equals("artists") || kind.equals("albums")) {
            boolean artists = kind.equals("artists");
            Map<String, Object[]> groups = new LinkedHashMap<>();
            for (Object[] r : rows) {
                String key = (String) r[artists ? 2 : 3];
                Object[] g = groups.get(key);
                if (g == null) {
                    groups.put(key, new Object[] {artists ? groups.size() + 1 : r[4], key, r[2], 1});
                } else {
                    g[3] = (Integer) g[3] + 1;
                }
            }
            columns = artists ? new String[] {"_id", "artist", "artist_key", "number_of_tracks"}
                    : new String[] {"_id", "album", "artist", "numsongs"};
            rows = new ArrayList<>(groups.values());
        }
        int offset = args == null ? 0 : args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        int limit = args == null ? rows.size() : args.getInt(ContentResolver.QUERY_ARG_LIMIT, rows.size());
        // Projection and sort order are ignored: every column comes back, in file order, unlike
        // the media provider.
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) {
            cursor.addRow(rows.get(i));
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        return query(uri, projection, args, null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
