/*
 * Adds a name and a track count to the inherited albumArtUri.
 */
package com.galsaza.model.browse;

import com.galsaza.model.library.ArtistData;

/**
 * An album of the speaker's library.
 */
public class AlbumEntry extends ArtistData
{
    public String albumName = "";
    public int trackCount = 0;
}
