/*
 * LocalSongList picks row text from this; any filter name forces track rows.
 */
package com.galsaza.adapter;

/** What the rows of a LocalSongList are: tracks, artists or albums. */
public enum SourceKind {
    TRACK, ARTIST, ALBUM
}
