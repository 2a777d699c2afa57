/*
 * Only one mode; LocalSongList shows "more" buttons in DEFAULT.
 */
package com.galsaza.adapter;

/** How a LocalSongList shows its rows: DEFAULT with each song row's "more" button. */
public enum ListMode {
    DEFAULT
}
