package com.galsaza.model.radio.album;

/** Element type of auth.AlbumListListener (no request delivers it yet). */
public class AlbumInfo extends com.galsaza.model.radio.AlbumItem {
}
