/*
 * Handles clicks in the list tabs of TidalMusicFragment. Tab 0 opens a TidalTrackDetailFragment
 * for the clicked playlist. Tab 3 turns the whole tracks list into a play queue that starts at the
 * clicked track, then opens the player view.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

import java.util.List;

final class PlaylistTrackClickListener implements AdapterView.OnItemClickListener {
    final  TidalMusicFragment fragment;
    PlaylistTrackClickListener(TidalMusicFragment tidalMusicFragment) {
        this.fragment = tidalMusicFragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.tabIndex == 0){
            TidalTrackDetailFragment md = new TidalTrackDetailFragment();
            // The position indexes playlists directly, so that list's order must match the list
            // adapter's.
            md.setDetail(fragment.playlists.get(position), "playlists");
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, md, true);
        }else if(fragment.tabIndex == 3) {
            if(null != fragment.tracks && fragment.tracks.size() > 0) {
                int size = fragment.tracks.size();
                List<AlbumInfo> list = new java.util.ArrayList<AlbumInfo>();
                // Every track is converted in order, so position still points at the clicked track
                // in the new AlbumInfo list; position 4, for example, starts play at the fifth
                // track.
                for(int i = 0; i < size; i++) {
                    AlbumInfo info = TidalTrackInfo.toAlbumInfo(fragment.tracks.get(i));
                    list.add(info);
                }
                // The queue title is the same string resource the fragment shows as its page
                // title.
                String mCurContentTitle = fragment.resources.getString(R.string.sourcemanage_tidal_009);
                String mCurSourceName = "Tidal";
                String mCurSourceTag = "https://api.tidalhifi.com/v1/editorial/toptracks/tracks?";
                boolean isFromQQFavSong = false;
                QueueManager.playTracks(mCurContentTitle, mCurSourceName, mCurSourceTag, isFromQQFavSong, list, position);

                fragment.openPlayView();
            }
        }
    }
}
