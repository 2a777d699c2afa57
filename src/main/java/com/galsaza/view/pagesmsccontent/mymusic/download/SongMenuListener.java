/*
 * Hands deleteSong the row index together with the song read at that index, so the index and the
 * song always come from the same list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/** A song row's button: the song is deleted from the speaker's downloads. */
final class SongMenuListener implements ItemSelectedListener {
    final DownloadDetailFragment fragment;

    SongMenuListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, List<AlbumInfo> items) {
        DownloadDetailFragment.deleteSong(fragment, position, items.get(position));
    }
}
