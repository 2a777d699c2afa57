/*
 * Callback given to the playlist and track handlers. Their non-304 failures call onFailure without
 * any detail about the cause.
 */
package com.galsaza.tidal;

import java.util.List;

import com.galsaza.model.track.TidalTrackInfo;

/**
 * Receives one parsed page of Tidal playlists, albums or tracks with the server's total.
 */
public interface ContentLoadListener {

    void onLoaded(String key, int totalNumberOfItems, List<TidalTrackInfo> items);

    void onFailure();
}
