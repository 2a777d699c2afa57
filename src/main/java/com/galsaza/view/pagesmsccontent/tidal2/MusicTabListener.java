/*
 * Drives the four favorites tabs of TidalMusicFragment. Each checked button sets tabIndex and
 * rebuilds the list through refreshList. It then either posts the tab's cached list as a
 * RefreshTabRunnable or calls loadTidalData with that tab's category and a second string: 320x214
 * for playlists and artists, 160x160 for albums, 80x80 for tracks. An id matching none of the four
 * buttons changes neither tabIndex nor the list.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.widget.RadioGroup;

/**
 * Maps the radio buttons to tabs 0 to 3 and fills the newly selected tab.
 */
final class MusicTabListener implements RadioGroup.OnCheckedChangeListener {
    final TidalMusicFragment fragment;
    MusicTabListener(TidalMusicFragment tidalMusicFragment) {
        this.fragment = tidalMusicFragment;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == fragment.radioOne.getId()) {
            fragment.tabIndex = 0;
            // refreshList must come first, because RefreshTabRunnable looks up the adapter of the
            // layout it creates.
            fragment.refreshList();
            // A cached non-empty list is shown without a request; a null or empty list triggers a
            // fetch.
            if (null != fragment.playlists && fragment.playlists.size() > 0) {
                // Without a handler the cached list is not posted and no load starts either, so
                // the view keeps whatever refreshList left.
                if (fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.playlists));
                }
            } else {
                // The category here and the tabIndex set above must agree, since
                // FavoritesLoadCallback files results by tabIndex.
                fragment.loadTidalData("playlists", "320x214");
            }
        } else if (checkedId == fragment.radioTwo.getId()) {
            fragment.tabIndex = 1;
            fragment.refreshList();
            if (null != fragment.artists && fragment.artists.size() > 0) {
                if (fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.artists));
                }
            } else {
                // An empty artists cache is fetched with the same second string as playlists.
                fragment.loadTidalData("artists", "320x214");
            }
        } else if (checkedId == fragment.radioThree.getId()) {
            fragment.tabIndex = 2;
            fragment.refreshList();
            if (null != fragment.albums && fragment.albums.size() > 0) {
                if (fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.albums));
                }
            } else {
                // Albums pass 160x160 as the second string, unlike the first two tabs.
                fragment.loadTidalData("albums", "160x160");
            }
        } else if (checkedId == fragment.radioFour.getId()) {
            fragment.tabIndex = 3;
            fragment.refreshList();
            if (null != fragment.tracks && fragment.tracks.size() > 0) {
                if (fragment.handler != null) {
                    fragment.handler.post(new RefreshTabRunnable(fragment, fragment.tracks));
                }
            } else {
                fragment.loadTidalData("tracks", "80x80");
            }
        }
    }
}
