/*
 * Orders tracks by the pinyin of their title, ignoring case, using pinyinCache where it has both
 * titles.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

final class TrackNameComparator implements Comparator {

    TrackNameComparator(TrackListFragment trackListFragment) {
        fragment = trackListFragment;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AlbumInfo album1 = (AlbumInfo) obj;
        AlbumInfo album2 = (AlbumInfo) obj1;

        String p1 = BaseMusicListFragment.pinyinCache.get(album1.title);
        String p2 = BaseMusicListFragment.pinyinCache.get(album2.title);
        // If either title is missing from the cache, both are converted again, so the comparison
        // uses one form.
        if (p1 != null && p2 != null) {
            return p1.compareToIgnoreCase(p2);
        } else {
            return PinyinConverter.toPinyin(album1.title, "")
                    .compareToIgnoreCase(PinyinConverter.toPinyin(album2.title, ""));
        }
    }

    final TrackListFragment fragment;
}
