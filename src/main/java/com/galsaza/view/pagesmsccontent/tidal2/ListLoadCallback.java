package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

/**
 * Receives paged results for the current tab: 0 tracks, 1 playlists, 2 albums.
 */
final class ListLoadCallback implements ContentLoadListener {
    final  TidalTracksFragment fragment;

    ListLoadCallback(TidalTracksFragment tidalTracksFragment) {
        this.fragment = tidalTracksFragment;
    }
    public final void onFailure() {
        // Pull states are reset on failure too, so the list does not stay in a refreshing state.
        fragment.hideLoadMore();
        fragment.finishLoading();
        // Without a handler nothing can be posted, so only the dialog is hidden.
        if(null == fragment.handler) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);	
        }else {
            fragment.handler.post(new RetryRefreshRunnable(this));
        }
    }

    public final void onContentLoaded(String type, int offset, List<TidalTrackInfo> list) {
        // Hidden before the handler check, so the dialog closes even when results are dropped.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        fragment.hideLoadMore();
        fragment.finishLoading();
        if(null != fragment.handler) {
            if(fragment.tabIndex == 0) {
                if(null != list && list.size() > 0) {
                    fragment.prepareTracks();
                    // The count accumulates page sizes: 20 stored plus a page of 20 gives 40.
                    fragment.tracksOffset = offset;
                    fragment.tracksCount = fragment.tracksCount + list.size();
                    if(fragment.tracks == null) {
                        // The first page list is kept as is and later pages go through addAll, so
                        // it must be mutable.
                        fragment.tracks = list;
                    }else {
                        fragment.tracks.addAll(list);	
                    }

                    fragment.updateAdapter(fragment.tracks);
                }else {
                    fragment.showEmptyTracks();	
                }
            }else if(fragment.tabIndex == 1) {
                if(null != list && list.size() > 0) {
                    fragment.preparePlaylists();
                    fragment.playlistsOffset = offset;
                    fragment.playlistsCount = fragment.playlistsCount + list.size();
                    if(fragment.playlists == null) {
                        fragment.playlists = list;
                    }else {
                        fragment.playlists.addAll(list);	
                    }
                    fragment.updateAdapter(fragment.playlists);
                }else {
                    fragment.showEmptyPlaylists();	
                }
            }else if(fragment.tabIndex == 2) {
                if(null != list && list.size() > 0) {
                    fragment.prepareAlbums();
                    fragment.albumsOffset = offset;
                    fragment.albumsCount = fragment.albumsCount + list.size();
                    if(fragment.albums == null) {
                        fragment.albums = list;
                    }else {
                        fragment.albums.addAll(list);	
                    }

                    fragment.updateAdapter(fragment.albums);
                }else {
                    fragment.showEmptyAlbums();	
                }
            }
        }
    }
}
