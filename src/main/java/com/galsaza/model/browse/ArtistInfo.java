package com.galsaza.model.browse;

import com.galsaza.model.AlbumInfo;

/**
 * A track, album or artist of the speaker's TF card / USB storage, converted for the lists.
 */
public class ArtistInfo extends AlbumInfo {
}
