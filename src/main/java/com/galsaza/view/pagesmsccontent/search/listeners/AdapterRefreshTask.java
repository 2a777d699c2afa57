/*
 * A posted task that redraws the singer fragment's song list. It does nothing while getSongAdapter
 * returns null.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.adapter.SongListAdapter;

final class AdapterRefreshTask implements Runnable {
    final SingerSongsFragment fragment;

    AdapterRefreshTask(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SongListAdapter adapter = fragment.getSongAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
