/*
 * Receives the row position and the adapter's own item list, not a copy.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/** The "more" button of a song row was tapped. */
public interface ItemSelectedListener {
    void onItemSelected(int position, List<AlbumInfo> items);
}
