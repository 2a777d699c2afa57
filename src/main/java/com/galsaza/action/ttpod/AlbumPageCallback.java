/*
 * Receives one page of a singer's songs from AlbumApi.getSingerSongs, or a failure.
 */
package com.galsaza.action.ttpod;

import com.galsaza.model.SongItem;

import java.util.List;

/** A page of a singer's songs: totalSongs is how many the singer has in all. */
public interface AlbumPageCallback {
    void onFailed();

    void onLoaded(List<SongItem> list, int totalSongs, int totalPages);
}
