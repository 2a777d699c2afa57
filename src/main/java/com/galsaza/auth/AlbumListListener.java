/*
 * Callback contract delivering a loaded AlbumInfo list, or signalling failure without detail.
 */
package com.galsaza.auth;

import java.util.List;

import com.galsaza.model.radio.album.AlbumInfo;

public abstract interface AlbumListListener {

    public abstract void onListLoaded(List<AlbumInfo> albumList);

    public abstract void onFailure();
    
}
