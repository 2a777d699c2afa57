/*
 * Records a played track in the app database's tb_recent_played table, creating the table on first
 * use. Each save writes the current time as the play time.
 */
package com.galsaza.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

/**
 * Keeps the phone-music and TTPod tracks the speaker played (table tb_recent_played, newest
 * last; one row per play uri).
 */
public class LocalTrackSaver
{
    public void save(AlbumInfo info)
    {
        SQLiteDatabase db = WAApplication.instance.database;
        // With IF NOT EXISTS, this can run on every save without touching the stored rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_recent_played(playuri TEXT PRIMARY KEY, title TEXT, artist TEXT,"
                + " album TEXT, albumart TEXT, sourcetype TEXT, played INTEGER)");
        ContentValues values = new ContentValues();
        values.put("playuri", info.playUri);
        values.put("title", info.title);
        values.put("artist", info.artist);
        values.put("album", info.album);
        values.put("albumart", info.albumArtUri);
        values.put("sourcetype", info.sourceType);
        values.put("played", System.currentTimeMillis());
        // Because playuri is the primary key, REPLACE removes an older row with the same uri. A
        // replayed track therefore keeps one row, with its newest play time.
        db.insertWithOnConflict("tb_recent_played", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
