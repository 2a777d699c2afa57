/*
 * Plain serializable holder for one catalogue entry; its string fields start empty rather than
 * null, and its flags start false. Being Serializable, it can be written with Java object streams.
 */
package com.galsaza.model.track;

import java.io.Serializable;

/**
 * A Tidal catalogue folder (featured/rising/discovery/mood/genre entry, filled by
 * TidalApiClient.parseFolders), a Tidal home menu row (name + iconRes) or an artist (id + name).
 */
public class Artist implements Serializable {
    public String id = "";
    public String name = "";
    public String path = "";
    public String image = "";
    public String artworkUrl = "";
    public int iconRes = 0;
    public boolean hasPlaylists = false;
    public boolean hasArtists = false;
    public boolean hasAlbums = false;
    public boolean hasTracks = false;
    public boolean hasVideos = false;
}
