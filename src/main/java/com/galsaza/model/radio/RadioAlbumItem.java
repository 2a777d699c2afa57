/*
 * toAlbumInfo builds a new AlbumInfo on every call and copies the shared fields one by one. id
 * goes to itemId, while thumbs and any subclass fields are left behind.
 */
package com.galsaza.model.radio;

import com.galsaza.model.AlbumInfo;

/** A list entry that can be queued on the speaker. */
public class RadioAlbumItem extends AlbumItem {

    public static AlbumInfo toAlbumInfo(RadioAlbumItem item) {
        AlbumInfo info = new AlbumInfo();
        info.title = item.title;
        info.album = item.album;
        info.artist = item.artist;
        info.creator = item.creator;
        info.albumArtUri = item.albumArtUri;
        info.playUri = item.playUri;
        info.duration = item.duration;
        info.itemId = item.id;
        return info;
    }
}
