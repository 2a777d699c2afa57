/*
 * Each tab change is first mirrored onto the other row. The handler then sets loadType and either
 * shows the cached list or starts a load. Any checked id other than radio_song counts as the
 * albums tab.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.widget.RadioGroup;

/**
 * The songs / albums tabs (the row in the list's header; SongRadioCheckListener is the pinned copy):
 * shows the cached rows of the tab or loads them, and keeps the other row's check in step.
 */
class TabRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SingerSongsFragment fragment;

    TabRadioCheckListener(SingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    /** The other tab row. */
    RadioGroup other() {
        return fragment.radioGroup;
    }

    /** Set while the other row is checked in step, so that change is not handled twice. */
    static boolean syncing;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (syncing) {
            return;
        }
        syncing = true;
        other().check(checkedId);
        syncing = false;
        boolean songs = checkedId == com.galsaza.CrazyBoa.R.id.radio_song;
        if (songs) {
            fragment.loadType = 0;
            // songs and albums must be non-null here. A non-empty cache is shown as it is, and an
            // empty one starts a fresh load each time the tab is chosen.
            if (fragment.songs.size() > 0) {
                fragment.showList(0, fragment.songs);
            } else {
                fragment.loadSongs();
            }
        } else {
            fragment.loadType = 1;
            if (fragment.albums.size() > 0) {
                fragment.showList(1, fragment.albums);
            } else {
                fragment.loadAlbumList();
            }
        }
    }
}
