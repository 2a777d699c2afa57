/*
 * Row taps in the singer fragment go to QueueManager.playTracks with the whole tapped list and the
 * row position, and then the play view opens.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.adapter.ItemClickListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;

import java.util.List;

/** A song row plays the singer's songs from it; an album row does nothing more. */
final class SongItemClickListener implements ItemClickListener {
    final SingerSongsFragment fragment;

    SongItemClickListener(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> items) {
        // loadType is set by TabRadioCheckListener, where 0 is the songs tab. Taps made with
        // loadType 1 are ignored.
        if (fragment.loadType == 0) {
            QueueManager.playTracks(fragment.singerItem.name, org.teleal.cling.support.c.a.e.a_2.c, "", false, items, position);
            fragment.openPlayView();
        }
    }
}
