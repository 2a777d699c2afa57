/*
 * Runnable posted by onSongsLoaded that applies a merged song list on the handler's thread. It
 * sorts the list in place with TrackCountComparator, shows it as list type 0, stores it as the
 * fragment's songs and refreshes the play button. Without an adapter it does nothing, and songs
 * keeps its old value.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.view.View;

import com.galsaza.adapter.SongListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 更新项目列表
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class SongListUpdater implements Runnable {
    final SingerSongsFragment fragment;
    final List sortedSongs;
    SongListUpdater(SingerSongsFragment fragment, List sortedList) {
		super();
		this.fragment = fragment;
		this.sortedSongs = sortedList;
	}

	@Override
	public final void run() {
        SongListAdapter adapter = fragment.getSongAdapter();
        if (adapter != null) {
            // The sort works in place on the list that onSongsLoaded built, so the adapter and
            // fragment.songs end up sharing the same sorted object.
            Collections.sort(sortedSongs, new TrackCountComparator(this));

            if ((sortedSongs == null) || (sortedSongs.size() <= 0)) {
            	fragment.emptyLabel.setVisibility(View.VISIBLE);
            }

            adapter.setListType(0);
            adapter.setData(sortedSongs);
            adapter.notifyDataSetChanged();
            // The next onSongsLoaded copies this list and checks its new page against it.
            fragment.songs = sortedSongs;
            fragment.updatePlayButton();
            if (fragment.handler != null)
	            fragment.handler.post(new AdapterRefreshTask(fragment));
        }
    }
}
