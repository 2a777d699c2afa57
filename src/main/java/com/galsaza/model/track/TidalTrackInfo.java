/*
 * Extends AlbumInfo with playback, paging and session state, and can project a track back onto a
 * plain AlbumInfo.
 */
package com.galsaza.model.track;

import com.galsaza.model.AlbumInfo;

public class TidalTrackInfo extends AlbumInfo {


    public boolean shuffle = false;

    public boolean repeat = false;

    public String playlistId = "";

    public boolean hasNext = false;

    public int position = 0;
    public String playlistName = "";//歌单名称
    public int popularity = 0;

    public String token = "";
    public String userId = "";

    public String nextUrl = "";
    public String prevUrl = "";
    public String cursor = "";
    public String sessionId = "";

    /**
     * Copies eight display and playback fields into a new AlbumInfo and stamps a fixed sourceType.
     * Shuffle, paging, token and session fields are dropped, and a null argument throws
     * NullPointerException.
     */
    public static AlbumInfo toAlbumInfo(TidalTrackInfo trackInfo) {
        AlbumInfo track = new AlbumInfo();

        track.title = trackInfo.title;
        track.singerId = trackInfo.singerId;
        track.songId = trackInfo.songId;
        track.albumArtUri = trackInfo.albumArtUri;
        track.artist = trackInfo.artist;
        track.playUri = trackInfo.playUri;
        track.album = trackInfo.album;
        track.creator = trackInfo.creator;
        track.sourceType = "Tidal";

        return track;
    }

}
