package com.galsaza.adapter.album;

/** Told the position of the AlbumListAdapter row the user tapped. */
public interface ItemClickCallback {
    void onItemClick(int position);
}
