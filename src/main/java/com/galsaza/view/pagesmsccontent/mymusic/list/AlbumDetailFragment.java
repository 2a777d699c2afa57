/*
 * Shows the tracks of one album, filtered by the name held in albumId. It keeps the inherited
 * comparator, so the tracks are sorted by track number. Tapping a row plays from that row, and
 * selecting one opens the shared options dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.View;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.adapter.ListMode;
import com.galsaza.adapter.LocalSongList;
import com.galsaza.adapter.SourceKind;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.ContentPagerHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.localmedia.query.MediaQuery;

import java.util.List;

/**
 * 专辑详单
 */
public final class AlbumDetailFragment extends BaseMusicListFragment implements ItemClickListener, ItemSelectedListener {
    @Override
    protected LocalSongList createAdapter() {
        LocalSongList adapter = new LocalSongList(getActivity());
        adapter.setListMode(ListMode.DEFAULT);
        adapter.setSourceKind(SourceKind.ALBUM);
        adapter.setFilterName(albumId);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemSelectedListener(this);
        return adapter;
    }

    @Override
    protected MediaQuery createLoaderParams() {
        // Type 1 is the album kind; LoadTask then keys pinyin on the album name.
        MediaQuery paging = new MediaQuery(1);
        paging.filterEnabled = true;
        paging.filterValue = albumId;
        return paging;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Unlike the base layout, this one holds the vback and vtitle views looked up in
        // initViews.
        return R.layout.ptr_list_view_basefrag;
    }

    @Override
    public void initViews() {
        super.initViews();
        backView = rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(WAApplication.instance.getString(R.string.title_mymusic).toUpperCase());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        backView.setOnClickListener(new AlbumBackClickListener(this));
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> data) {
        // Passes the whole loaded list and the tapped index, so the queue starts at that track.
        QueueManager.playTracks(org.teleal.cling.support.c.a.e.a_2.b, org.teleal.cling.support.c.a.e.a_2.b, "", false, data, position);
        // The cast needs the host to be a MusicContentPagersActivity; any other host throws
        // ClassCastException.
        ContentPagerHelper.showPlayingView((MusicContentPagersActivity) getActivity(), true);
    }

    @Override
    public void onItemSelected(int position, List<AlbumInfo> data) {
        bindItem(position, data);
    }

    TextView titleView;
    View backView;
    /**
     * AlbumListFragment sets this to the tapped item's album name before showing the fragment.
     */
    String albumId = null;
}
