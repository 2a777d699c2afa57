/*
 * Adds an artist name and a track count to the inherited albumArtUri.
 */
package com.galsaza.model.browse;

import com.galsaza.model.library.ArtistData;

/**
 * An artist of the speaker's library.
 */
public class ArtistEntry extends ArtistData
{
    public String artistName = "";
    public int trackCount = 0;
}
