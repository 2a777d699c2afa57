/*
 * All five fields start as empty strings, alongside the inherited albumArtUri.
 */
package com.galsaza.model.browse;

import com.galsaza.model.library.ArtistData;

/**
 * A song of the speaker's library or download list.
 */
public class SongEntry extends ArtistData
{
    public String id = "";
    public String title = "";
    public String artist = "";
    public String album = "";
    public String playUri = "";
}
