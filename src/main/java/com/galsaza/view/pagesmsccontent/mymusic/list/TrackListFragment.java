/*
 * Lists every local track, sorted by the pinyin of the track title, with a back button. Tapping a
 * row queues the loaded list and starts at that row, then switches to the playing view. Selecting
 * a row opens the shared options dialog through bindItem.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.adapter.ListMode;
import com.galsaza.adapter.LocalSongList;
import com.galsaza.adapter.SourceKind;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.ContentPagerHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.localmedia.query.MediaQuery;

import java.util.Comparator;
import java.util.List;

/**
 * 显示单曲
 */
public final class TrackListFragment extends BaseMusicListFragment implements ItemClickListener, ItemSelectedListener {

    @Override
    protected LocalSongList createAdapter() {
        LocalSongList adapter = new LocalSongList(getActivity());
        adapter.setListMode(ListMode.DEFAULT);
        adapter.setSourceKind(SourceKind.TRACK);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemSelectedListener(this);
        return adapter;
    }

    @Override
    protected MediaQuery createLoaderParams() {
        // Type 2 is the track kind; LoadTask then keys pinyin on the title.
        return new MediaQuery(2);
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> data) {
        // Queues the whole loaded list and starts playback at the tapped position.
        QueueManager.playTracks(org.teleal.cling.support.c.a.e.a_2.b, org.teleal.cling.support.c.a.e.a_2.b, "", false, data, position);
        // The host activity must be a MusicContentPagersActivity, or the cast throws
        // ClassCastException.
        ContentPagerHelper.showPlayingView((MusicContentPagersActivity) getActivity(), true);
    }

    @Override
    public void onItemSelected(int position, List<AlbumInfo> data) {
        bindItem(position, data);
    }

    @Override
    protected Comparator<AlbumInfo> createComparator() {
        // Title order replaces the default track-number order.
        return new TrackNameComparator(this);
    }
}
