/*
 * Replaces the items of the detail fragment's DeviceSource adapter with the given songs and
 * redraws the list when run. If the fragment has no adapter, the songs are dropped.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.adapter.source.DeviceSource;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class SongsUpdateRunnable implements Runnable {
    final DownloadDetailFragment fragment;
    final List<AlbumInfo> songs;

    SongsUpdateRunnable(DownloadDetailFragment fragment, List<AlbumInfo> songs) {
        this.fragment = fragment;
        this.songs = songs;
    }

    @Override
    public void run() {
        DeviceSource adapter = fragment.getListAdapter();
        if (adapter != null) {
            adapter.setItems(songs);
            adapter.notifyDataSetChanged();
        }
    }
}
