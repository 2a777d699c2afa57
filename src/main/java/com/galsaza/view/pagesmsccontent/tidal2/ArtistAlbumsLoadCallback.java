/*
 * Receives each page requested by ArtistAlbumsFragment.loadTracks. Both outcomes clear the loading
 * flag and call finishLoading, so the next pull can request again. A page is filed under whichever
 * tab tabIndex names when it arrives. It is added to that tab's list and count, and the whole list
 * is handed to gridAdapter, while a null or empty page shows the empty view instead.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

/**
 * Receives paged results for the current tab: 0 tracks, 1 playlists, 2 albums.
 */
final class ArtistAlbumsLoadCallback implements ContentLoadListener {
    final  ArtistAlbumsFragment fragment;

    ArtistAlbumsLoadCallback(ArtistAlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }
    public final void onFailure() {
        // Pull states are reset on failure too, so the list does not stay in a refreshing state.
        fragment.loading = false;
        fragment.finishLoading();
        // Without a handler nothing can be posted, so only the dialog is hidden.
        if(null == fragment.handler) {
            WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);	
        }else {
            // The dialog is hidden and the empty text shown in one posted task. This happens even
            // if earlier pages are still in the grid.
            fragment.handler.post(new Runnable() { public void run() { WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null); fragment.showEmptyView(true); } });
        }
    }

    /**
     * type is not read. total replaces the stored total on every non-empty page.
     */
    public final void onLoaded(String type, int total, List<TidalTrackInfo> list) {
        // Hidden before the handler check, so the dialog closes even when results are dropped.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        fragment.loading = false;
        fragment.finishLoading();
        if(null != fragment.handler) {
            if(fragment.tabIndex == 0) {
                // A null or empty page leaves the total and count alone, so the done check in
                // loadTracks still sees the last values.
                if(null != list && list.size() > 0) {
                    fragment.showEmptyView(false);
                    // The count accumulates page sizes: 20 stored plus a page of 20 gives 40.
                    fragment.tabOneTotal = total;
                    fragment.tabOneCount = fragment.tabOneCount + list.size();
                    if(fragment.tabOneItems == null) {
                        // The first page list is kept as is and later pages go through addAll, so
                        // it must be mutable.
                        fragment.tabOneItems = list;
                    }else {
                        fragment.tabOneItems.addAll(list);	
                    }

                    { fragment.gridAdapter.setItems(fragment.tabOneItems); fragment.gridAdapter.notifyDataSetChanged(); }
                }else {
                    // The empty text shows while the grid keeps whatever items it held before.
                    fragment.showEmptyView(true);	
                }
            }else if(fragment.tabIndex == 1) {
                // Tabs two and three follow the same steps, each with its own total, count and
                // list.
                if(null != list && list.size() > 0) {
                    fragment.showEmptyView(false);
                    fragment.tabTwoTotal = total;
                    fragment.tabTwoCount = fragment.tabTwoCount + list.size();
                    if(fragment.tabTwoItems == null) {
                        fragment.tabTwoItems = list;
                    }else {
                        fragment.tabTwoItems.addAll(list);	
                    }
                    { fragment.gridAdapter.setItems(fragment.tabTwoItems); fragment.gridAdapter.notifyDataSetChanged(); }
                }else {
                    fragment.showEmptyView(true);	
                }
            }else if(fragment.tabIndex == 2) {
                if(null != list && list.size() > 0) {
                    fragment.showEmptyView(false);
                    fragment.tabThreeTotal = total;
                    fragment.tabThreeCount = fragment.tabThreeCount + list.size();
                    if(fragment.tabThreeItems == null) {
                        fragment.tabThreeItems = list;
                    }else {
                        fragment.tabThreeItems.addAll(list);	
                    }

                    { fragment.gridAdapter.setItems(fragment.tabThreeItems); fragment.gridAdapter.notifyDataSetChanged(); }
                }else {
                    fragment.showEmptyView(true);	
                }
            }
        }
    }
}
