/*
 * Holds one track's metadata as public, mutable fields with non-null defaults. The fields are
 * filled from a UPnP item by fromItem or from a JSON object by fromJson. copyFrom merges one
 * instance into another. Instances are Serializable and compared by identity, so a holder can keep
 * one object and refresh it in place with copyFrom instead of swapping references.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONObject;
import org.media.upnp.item.AlbumArtUtils;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

public class AlbumInfo implements Serializable {
    public int discNumber = 0;
    public int trackCount = 0;
    public String album = "";
    public String typeDescription = "";
    public String creator = "";
    public String albumArtUri = "";
    public String description = "";
    public String artist = "";
    /**
     * The track number is kept as text and defaults to "0".
     */
    public String track = "0";
    public int type = 0;
    public String sourceType = "";
    /**
     * Defaults to 1 rather than 0, and fromJson keeps this value when the JSON has no duration
     * key.
     */
    public long duration = 1;
    public long songId = 0;
    public long singerId = 0;
    public long albumId = 0;
    public String format = "";
    public String size = "";
    public String publishTime = "";
    public String itemId = "";
    public String title = "";
    public String playUri = "";
    public int sortIndex = 0;
    public int rating = 0;

    /**
     * Returns null for a null item. Otherwise creator falls back to "Unknown" when c() yields
     * null, artist mirrors creator, and sourceType is always set to "UPnPServer".
     */
    public static AlbumInfo fromItem(Item dlnaItem) {
        if (dlnaItem != null) {
            AlbumInfo met = new AlbumInfo();
            met.title = dlnaItem.b();
            met.creator = dlnaItem.c();
            met.creator = met.creator == null ? "Unknown" : met.creator;
            met.artist = met.creator;
            met.sourceType = "UPnPServer";
            String uri = null;
            // Takes the first resource whose a() value is non-blank after trimming: values [null,
            // "  ", "x"] give "x". When no resource qualifies, playUri becomes "" instead of null.
            for (Res dm : dlnaItem.d()) {
                String tmp = dm.a();
                if (tmp != null && tmp.trim().length() != 0) {
                    uri = tmp;
                    break;
                }
            }
            if (uri != null) {
                met.playUri = uri;
            } else {
                met.playUri = "";
            }
            met.albumArtUri = AlbumArtUtils.getAlbumArtUri(dlnaItem);
            return met;
        }
        return null;
    }

    public AlbumInfo() {
    }

    /**
     * A track from an online list's JSON (title, artist, album, albumArtUri, playUri, duration in
     * ms); missing keys keep their defaults.
     */
    public static AlbumInfo fromJson(JSONObject json) {
        AlbumInfo met = new AlbumInfo();
        met.title = json.optString("title", met.title);
        met.artist = json.optString("artist", met.artist);
        // creator mirrors artist, which stays "" when the key is absent.
        met.creator = met.artist;
        met.album = json.optString("album", met.album);
        met.albumArtUri = json.optString("albumArtUri", met.albumArtUri);
        met.playUri = json.optString("playUri", met.playUri);
        met.duration = json.optLong("duration", met.duration);
        return met;
    }

    /**
     * Overwrites twenty fields from info; itemId, sortIndex and rating keep this object's values.
     * PlayerState uses it to update its track in place, so references held elsewhere stay valid.
     */
    public final void copyFrom(AlbumInfo info) {
        title = info.title;
        album = info.album;
        creator = info.creator;
        artist = info.artist;
        albumArtUri = info.albumArtUri;
        playUri = info.playUri;
        duration = info.duration;
        sourceType = info.sourceType;
        trackCount = info.trackCount;
        discNumber = info.discNumber;
        track = info.track;
        songId = info.songId;
        singerId = info.singerId;
        format = info.format;
        size = info.size;
        typeDescription = info.typeDescription;
        type = info.type;
        albumId = info.albumId;
        publishTime = info.publishTime;
        description = info.description;
    }

    /**
     * Compares by identity, not by field values: two instances with identical values are unequal
     * unless they are the same object.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Prints only some of the fields; discNumber, trackCount, description, itemId, sortIndex and
     * rating are left out.
     */
    @Override
    public String toString() {
        return "AlbumInfo [title=" + title + ", album=" + album + ", creator=" + creator + ", artist=" + artist
                + ", albumArtURI=" + albumArtUri + ", playUri=" + playUri
                + ", duration=" + duration + ", sourceType=" + sourceType + ", song_id=" + songId + ", Singer_ID="
                + singerId + ", Format=" + format + ", Size=" + size + ", publish_time=" + publishTime
                + ", Type_Description=" + typeDescription + ", type=" + type + ", album_id="
                + albumId + ", track=" + track + "]";
    }

}
