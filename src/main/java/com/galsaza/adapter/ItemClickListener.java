/*
 * Reports a tapped row along with the adapter's live item list.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/** A row of a song list was tapped. */
public interface ItemClickListener {
    void onItemClick(int position, List<AlbumInfo> items);
}
