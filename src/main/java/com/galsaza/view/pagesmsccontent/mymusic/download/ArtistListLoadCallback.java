/*
 * Uses the same page handling as AlbumListLoadCallback, fixed to tab 2 so that entries go through
 * toArtistItem.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

/** A page of the artists tab (tab 2). */
final class ArtistListLoadCallback extends AlbumListLoadCallback {
    ArtistListLoadCallback(DownloadTabFragment fragment) {
        super(fragment, 2);
    }
}
