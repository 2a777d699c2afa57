/*
 * Callback contract for a loaded ArtistInfo list or a detail-less failure.
 */
package com.galsaza.auth;

import java.util.List;

import com.galsaza.model.radio.ArtistInfo;

public abstract interface ListingListener {

    public abstract void onListLoaded(List<ArtistInfo> itemList);

    public abstract void onFailure();
    
}
