/*
 * Its only field starts empty, and subclasses add the entry's own fields.
 */
package com.galsaza.model.library;

import java.io.Serializable;

/**
 * An entry of a speaker library browse page (song, album or artist; see model.browse).
 */
public class ArtistData implements Serializable
{
    public String albumArtUri = "";
}
