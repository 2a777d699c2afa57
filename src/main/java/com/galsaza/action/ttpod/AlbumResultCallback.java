/*
 * Receives a singer's albums from AlbumApi.getSingerAlbums, or a failure.
 */
package com.galsaza.action.ttpod;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/** A singer's albums. */
public interface AlbumResultCallback {
    void onFailure();

    void onSuccess(List<AlbumInfo> list);
}
