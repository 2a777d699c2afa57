package com.galsaza.model.radio;

/** Element type of auth.ListingListener (no request delivers it yet). */
public class ArtistInfo extends AlbumItem {
}
