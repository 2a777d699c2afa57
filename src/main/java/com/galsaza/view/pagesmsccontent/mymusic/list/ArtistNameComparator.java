/*
 * Orders items by the pinyin of their artist name, ignoring case. The lookup goes through the
 * shared pinyinCache that LoadTask fills.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

final class ArtistNameComparator implements Comparator {
    final ArtistListFragment fragment;

    @Override
    public int compare(Object obj, Object obj1) {
        AlbumInfo albumInfo = (AlbumInfo) obj;
        AlbumInfo albumInfo1 = (AlbumInfo) obj1;

        String p1 = BaseMusicListFragment.pinyinCache.get(albumInfo.artist);
        String p2 = BaseMusicListFragment.pinyinCache.get(albumInfo1.artist);
        // If either artist is missing from the cache, both are converted fresh, so cached and
        // uncached forms are never mixed.
        if (p1 != null && p2 != null) {
            return p1.compareToIgnoreCase(p2);
        } else {
            return PinyinConverter.toPinyin(albumInfo.artist, "")
                    .compareToIgnoreCase(PinyinConverter.toPinyin(albumInfo1.artist, ""));
        }
    }

    ArtistNameComparator(ArtistListFragment artistlistfragment) {
        fragment = artistlistfragment;
    }
}
