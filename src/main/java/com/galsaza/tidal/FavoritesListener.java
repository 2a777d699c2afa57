/*
 * Receives parsed favorite items, null for an unrecognized type, or failure.
 */
package com.galsaza.tidal;

import java.util.List;

import com.galsaza.model.track.TidalTrackInfo;

public abstract interface FavoritesListener {

    public abstract void onFavoritesLoaded(List<TidalTrackInfo> items);

    public abstract void onFailure();
}
