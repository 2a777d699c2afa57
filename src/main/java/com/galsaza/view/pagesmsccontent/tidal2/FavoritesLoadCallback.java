/*
 * Receives favorites results for TidalMusicFragment and stores them in one of four per-tab caches,
 * read and written straight on the fragment. A non-empty result is appended to the chosen cache,
 * and the whole cache is posted to the handler as a RefreshTabRunnable; an empty one shows the
 * empty view. Failures close the progress dialog either directly or through
 * HideLoadingResetRunnable posted on the handler. Because the tab is read when the response comes
 * in, switching tabs while a request is pending changes which cache receives it.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.FavoritesListener;

import java.util.List;

/**
 * Files a favorites response under the tab that is current when it arrives: 0 playlists, 1
 * artists, 2 albums, 3 tracks.
 */
final class FavoritesLoadCallback implements FavoritesListener {
    /**
     * The fragment whose caches, handler and tabIndex are used; the same object is handed to every
     * RefreshTabRunnable posted here.
     */
    final  TidalMusicFragment fragment;

    FavoritesLoadCallback(TidalMusicFragment tidalMusicFragment) {
        this.fragment = tidalMusicFragment;
    }

    /**
     * Either path hides the dialog; with a handler the empty view is shown too.
     */
    public final void onFailure() {
        if(null == fragment.handler) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);	
        }else {
            // HideLoadingResetRunnable receives this callback rather than the fragment and reaches
            // the fragment through it.
            fragment.handler.post(new HideLoadingResetRunnable(this));	
        }
    }

    public final void onFavoritesLoaded(List<TidalTrackInfo> favList) {
        // Closes the dialog even when the results are dropped below.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        // A null handler means nothing can be posted, so the results are discarded.
        if(null == fragment.handler) return;
        // With a tabIndex outside 0 to 3 the response is dropped, and only the dialog close above
        // has happened.
        if(fragment.tabIndex == 0) {
            if(null != favList && favList.size() > 0){
                fragment.showEmptyView(false);
                if(null == fragment.playlists) {
                    // The first response list is kept as the cache and later ones are appended
                    // with addAll, so it must be mutable.
                    fragment.playlists = favList;	
                }else {
                    // Example: a cache of 20 playlists plus a response of 20 leaves 40 in the
                    // cache, and all 40 are posted.
                    fragment.playlists.addAll(favList);	
                }

                if(fragment.handler != null) {
                    // The whole cache is posted, not just the new items.
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.playlists));
                }

            }else {
                // A null or empty response shows the empty view and leaves the cache unchanged.
                fragment.showEmptyView(true);	
            }
        }else  if(fragment.tabIndex == 1) {
            // Same steps as tab 0, using the artists cache.
            if(null != favList && favList.size() > 0){
                fragment.showEmptyView(false);
                if(null == fragment.artists) {
                    fragment.artists = favList;	
                }else {
                    fragment.artists.addAll(favList);	
                }

                if(fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.artists));
                }
            }else {
                fragment.showEmptyView(true);	
            }
        }else  if(fragment.tabIndex == 2) {
            // Same steps as tab 0, using the albums cache.
            if(null != favList && favList.size() > 0){
                fragment.showEmptyView(false);
                if(null == fragment.albums) {
                    fragment.albums = favList;	
                }else {
                    fragment.albums.addAll(favList);	
                }

                if(fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.albums));
                }

            }else {
                fragment.showEmptyView(true);	
            }
        }else  if(fragment.tabIndex == 3) {
            // Same steps as tab 0, using the tracks cache.
            if(null != favList && favList.size() > 0){
                fragment.showEmptyView(false);
                if(null == fragment.tracks) {
                    fragment.tracks = favList;	
                }else {
                    fragment.tracks.addAll(favList);	
                }

                if(fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.tracks));
                }
            }else {
                fragment.showEmptyView(true);	
            }
        }
    }
}
