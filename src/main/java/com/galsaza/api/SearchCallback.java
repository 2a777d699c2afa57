/*
 * Receives one page of search results, or an error, from SearchApi.
 */
package com.galsaza.api;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/** A page of search results: songs come with the total page count, albums and song lists without. */
public interface SearchCallback {
    void onError();

    void onResult(List<AlbumInfo> list);

    void onResult(List<AlbumInfo> list, int totalPages);
}
