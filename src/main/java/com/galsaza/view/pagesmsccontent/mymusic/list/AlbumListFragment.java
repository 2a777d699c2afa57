/*
 * Lists every local album, with no filter and no back button, sorted by the pinyin of the album
 * name. Tapping an album builds an AlbumDetailFragment for that album and shows it in the vfrag
 * container. Selecting a row does nothing here.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.adapter.ListMode;
import com.galsaza.adapter.LocalSongList;
import com.galsaza.adapter.SourceKind;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.localmedia.query.MediaQuery;

import java.util.Comparator;
import java.util.List;

/**
 * 显示专辑
 */
public final class AlbumListFragment extends BaseMusicListFragment implements ItemClickListener, ItemSelectedListener {

    @Override
    protected LocalSongList createAdapter() {
        LocalSongList adapter = new LocalSongList(getActivity());
        adapter.setListMode(ListMode.DEFAULT);
        adapter.setSourceKind(SourceKind.ALBUM);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemSelectedListener(this);
        return adapter;
    }

    @Override
    protected MediaQuery createLoaderParams() {
        // Type 1 with no filter loads all albums, a page at a time, through LoadTask.
        return new MediaQuery(1);
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> data) {
        // The album name is copied onto the detail fragment before FragmentNavigator adds it,
        // because the detail's initViews reads it to build its adapter and query.
        AlbumInfo album = data.get(position);
        AlbumDetailFragment detailFragment = new AlbumDetailFragment();
        detailFragment.albumId = album.album;
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, detailFragment, true);
    }

    @Override
    public void onItemSelected(int position, List<AlbumInfo> data) {

    }

    @Override
    protected Comparator<AlbumInfo> createComparator() {
        // Replaces the base track-number order with album-name order, which LoadTask applies after
        // each page.
        return new AlbumNameComparator(this);
    }
}
