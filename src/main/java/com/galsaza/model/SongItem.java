/*
 * A plain holder: names start as empty strings, ids and trackCount at zero, and urls as an empty
 * list of UrlInfo, each of which is three empty strings.
 */
package com.galsaza.model;

import java.util.ArrayList;
import java.util.List;

/** A song of a TTPod singer, with its download addresses (the last one is the best). */
public class SongItem {
    public long songId;
    public String songName = "";
    public String singerName = "";
    public long singerId;
    public String albumName = "";
    public long albumId;
    public int trackCount;
    public List<UrlInfo> urls = new ArrayList<UrlInfo>();

    public static class UrlInfo {
        public String size = "";
        public String format = "";
        public String url = "";
    }
}
