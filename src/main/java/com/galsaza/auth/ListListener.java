package com.galsaza.auth;

import java.util.List;

import com.galsaza.model.radio.AlbumItem;

/**
 * Receives album item lists. onFailure carries transport and parse errors from the list
 * callbacks.
 */
public abstract interface ListListener {

    public abstract void onPageLoaded(int total, List<AlbumItem> itemList);

    public abstract void onListLoaded(List<AlbumItem> itemList);

    public abstract void onFailure();
    
}
