/*
 * Opens a detail page when an item in the grid tabs of TidalMusicFragment is clicked. On tab 1 it
 * builds an ArtistFragment for the clicked artist, and on tab 2 a TidalTrackDetailFragment for the
 * clicked album, then pushes the page into the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

final class ArtistAlbumClickListener implements AdapterView.OnItemClickListener {
    final  TidalMusicFragment fragment;

    ArtistAlbumClickListener(TidalMusicFragment tidalMusicFragment) {
        this.fragment = tidalMusicFragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.tabIndex == 1){
            if(null != fragment.artists && fragment.artists.size() > 0) {
                // The click position indexes artists directly, so that list must keep the same
                // order as the grid adapter's items.
                TidalTrackInfo info = fragment.artists.get(position);
                if(null != info) {
                    ArtistFragment frag = new ArtistFragment();
                    // The artist is rebuilt from the clicked entry: its numeric singerId becomes
                    // the string id, and its artist field becomes the name.
                    Artist artist =new Artist();
                    artist.id = String.valueOf(info.singerId);
                    artist.name = info.artist;
                    frag.setArtist(artist);
                    FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
                }
            }
        }else if(fragment.tabIndex == 2) {
            TidalTrackDetailFragment md = new TidalTrackDetailFragment();
            md.setDetail(fragment.albums.get(position), "albums");
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, md, true);
        }
    }

}
