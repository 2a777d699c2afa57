/*
 * Forwards a tapped row's position to DownloadDetailFragment.playFrom; the items passed in are
 * ignored, so only the index reaches the fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.adapter.ItemClickListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/** A song row: the list plays from it. */
final class SongClickListener implements ItemClickListener {
    final DownloadDetailFragment fragment;

    SongClickListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> items) {
        fragment.playFrom(position);
    }
}
