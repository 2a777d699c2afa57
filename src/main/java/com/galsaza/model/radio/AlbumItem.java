/*
 * A plain holder whose strings start empty and whose duration starts at zero.
 * RadioAlbumItem.toAlbumInfo copies every field except thumbs. A size missing from thumbs makes
 * HashMap.get return null.
 */
package com.galsaza.model.radio;

import java.util.HashMap;
import java.util.Map;

/** A Qingting / iHeart list entry: a category, channel, station or programme. */
public class AlbumItem {
    public String id = "";
    public String title = "";
    public String album = "";
    public String artist = "";
    public String creator = "";
    public String albumArtUri = "";
    public String playUri = "";
    public long duration = 0;
    /** Pictures by size: "small_thumb", "medium_thumb", "large_thumb". */
    public Map<String, String> thumbs = new HashMap<String, String>();
}
