/*
 * Puts the given list, which is the whole accumulated tracks list from TracksLoadCallback, into
 * MoodPlaylistsFragment's adapter. It then notifies the adapter so the list redraws.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import java.util.List;

final class TracksUpdateRunnable implements Runnable {
    final MoodPlaylistsFragment fragment;
    final List items;

    TracksUpdateRunnable(MoodPlaylistsFragment moodPlaylistsFragment, List list) {
        this.fragment = moodPlaylistsFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        this.fragment.adapter.setItems(this.items);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
