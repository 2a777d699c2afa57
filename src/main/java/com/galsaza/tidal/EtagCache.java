/*
 * Caches response bodies and their ETags per request URL in an SQLite table, using the database
 * taken from WAApplication.instance at construction. The cached handlers call saveEtag after a
 * successful response; getEtag and getContent read stored values back by URL, and when several
 * rows match, the last row read wins.
 */
package com.galsaza.tidal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

public final class EtagCache
{

    private static EtagCache instance = null;

    private SQLiteDatabase database = null;

    public EtagCache()
    {
        this.database = WAApplication.instance.database;
    }

    public final void saveEtag(String etag, String url, byte[] content) {
        Cursor cursor = this.database.rawQuery("select etag from tb_tidal_etag where searchurl=?", new String[]{url});
        // An existing row for the URL is updated, otherwise one is inserted, so sequential saves
        // keep a single row per URL.
        boolean cacheExist = cursor.getCount() == 0 ? false : true;
        cursor.close();
        if (cacheExist) {
            this.database.execSQL("update tb_tidal_etag set content=?, etag=? where searchurl=?", new Object[]{content, etag, url});
        } else {
            this.database.execSQL("insert into tb_tidal_etag(searchurl ,etag, content) values(?,?,?) ", new Object[]{url, etag, content});
        }
    }

    /**
     * Lazily creates the shared cache on first call; the public constructor can still make
     * separate ones.
     */
    public final static EtagCache getInstance() {
        if (instance == null) {
            EtagCache cache = new EtagCache();
            instance = cache;
            return cache;
        }
        return instance;
    }

    public final String getContent(String url) {
        Cursor cursor = this.database.rawQuery("select content from tb_tidal_etag where searchurl=?", new String[]{url});
        byte[] buffer = null;
        while (cursor.moveToNext()) {
            buffer = cursor.getBlob(cursor.getColumnIndex("content"));
        }
        cursor.close();
        return new String(buffer);
    }

    public final String getEtag(String url) {
        Cursor cursor = this.database.rawQuery("select etag from tb_tidal_etag where searchurl=?", new String[]{url});
        // Stays empty when no row matches the URL.
        String etag = "";
        while (cursor.moveToNext()) {
            etag = cursor.getString(cursor.getColumnIndex("etag"));
        }
        cursor.close();
        return etag;
    }

}
