/*
 * Turns local track locations into addresses served from the phone's media server, and makes
 * detached AlbumInfo copies so a list can be queued without changing the originals.
 */
package com.galsaza.utils;

import android.net.Uri;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public final class StationUtil
{
    private StationUtil()
    {
    }

    /**
     * A phone file path or content uri as a URL the speaker can fetch from the phone's media
     * server (sourceId "ip:port"); URLs and blank values are returned as they are.
     */
    public static String resolveUri(String sourceId, String uri)
    {
        // With no sourceId there is no server to point at, so the uri passes through unchanged.
        // Only http and https count as already fetchable.
        if (uri == null || uri.trim().length() == 0 || uri.startsWith("http://") || uri.startsWith("https://")
                || sourceId == null || sourceId.length() == 0)
        {
            return uri;
        }
        // The path is percent-encoded with its slashes kept, and a slash is added only when
        // missing: "music/a b.mp3" follows the sourceId as "/music/a%20b.mp3".
        return "http://" + sourceId + (uri.startsWith("/") ? "" : "/") + Uri.encode(uri, "/");
    }

    /** Copies of tracks with resolved play and art uris. */
    public static List<AlbumInfo> resolveUris(List<AlbumInfo> tracks)
    {
        // The source id is read once for the whole list, so every copy points at the same server.
        String sourceId = AppUtils.getSourceId(WAApplication.instance);
        List<AlbumInfo> list = new ArrayList<>();
        for (AlbumInfo track : tracks)
        {
            AlbumInfo copy = new AlbumInfo();
            // copyFrom fills the fresh object; only the two uris are then overwritten.
            copy.copyFrom(track);
            copy.playUri = resolveUri(sourceId, track.playUri);
            copy.albumArtUri = resolveUri(sourceId, track.albumArtUri);
            list.add(copy);
        }
        return list;
    }
    /** Copies of saved stations to queue, so the queue never changes the saved ones. */
    public static List<AlbumInfo> toTracks(List<AlbumInfo> stations)
    {
        List<AlbumInfo> tracks = new ArrayList<>();
        for (AlbumInfo station : stations)
        {
            AlbumInfo track = new AlbumInfo();
            track.copyFrom(station);
            tracks.add(track);
        }
        return tracks;
    }
}
