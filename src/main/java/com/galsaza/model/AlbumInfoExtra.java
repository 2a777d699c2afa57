/*
 * Extends the track metadata with an extra numeric id (default 0) and a free-text field (default
 * "").
 */
package com.galsaza.model;

public final class AlbumInfoExtra extends AlbumInfo {
    public long extraId = 0;
    public String extraInfo = "";

    public AlbumInfoExtra() {

    }
}
