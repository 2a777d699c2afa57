/*
 * Orders items by their track field read as an integer, lowest first.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class TrackNumberComparator implements Comparator {

    TrackNumberComparator(BaseMusicListFragment musicListFragment) {
        fragment = musicListFragment;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AlbumInfo first = (AlbumInfo) obj;
        AlbumInfo second = (AlbumInfo) obj1;
        // Each track must be a decimal integer string, or parseInt throws NumberFormatException.
        // For example, tracks "2" and "10" give -1.
        return Integer.parseInt(first.track) > Integer.parseInt(second.track) ? 1 : (Integer.parseInt(first.track) != Integer.parseInt(second.track) ? (Integer.parseInt(first.track) < Integer.parseInt(second.track) ? -1 : 0) : 0);
    }

    final BaseMusicListFragment fragment;
}
