/*
 * Lists every local artist, without a filter or back button, sorted by the pinyin of the artist
 * name. Tapping an artist opens an ArtistDetailFragment for that name in the vfrag container.
 * Selecting a row has no effect in this list.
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
 * 显示艺术家
 */
public final class ArtistListFragment extends BaseMusicListFragment implements ItemClickListener, ItemSelectedListener {

    @Override
    protected LocalSongList createAdapter() {
        LocalSongList adapter = new LocalSongList(getActivity());
        adapter.setListMode(ListMode.DEFAULT);
        adapter.setSourceKind(SourceKind.ARTIST);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemSelectedListener(this);
        return adapter;
    }

    @Override
    protected MediaQuery createLoaderParams() {
        // Type 0 with no filter loads all artists, one page per LoadTask run.
        return new MediaQuery(0);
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
        // Only the artist field of the tapped item is used; it must be passed before the detail
        // fragment's views are built.
        AlbumInfo artist = data.get(position);
        ArtistDetailFragment detailFragment = new ArtistDetailFragment();
        detailFragment.setArtistName(artist.artist);
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, detailFragment, true);
    }

    @Override
    public void onItemSelected(int position, List<AlbumInfo> data) {

    }

    @Override
    protected Comparator<AlbumInfo> createComparator() {
        // Replaces the default track-number order with artist-name order, which LoadTask applies
        // to each merged page.
        return new ArtistNameComparator(this);
    }
}
