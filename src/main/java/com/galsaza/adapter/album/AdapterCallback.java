/*
 * AlbumListAdapter.setItems fires this only for null or empty lists.
 */
package com.galsaza.adapter.album;

/** Told when an AlbumListAdapter is given an empty list. */
public interface AdapterCallback {
    void onAdapterEvent();
}
