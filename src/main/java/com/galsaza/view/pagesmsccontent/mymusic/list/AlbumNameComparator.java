/*
 * Orders albums by the pinyin of their album name, ignoring case. It reads the shared pinyinCache
 * that LoadTask fills.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import java.util.Comparator;

final class AlbumNameComparator implements Comparator {

    AlbumNameComparator(AlbumListFragment albumlistfragment) {
        fragment = albumlistfragment;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AlbumInfo albuminfo = (AlbumInfo) obj;
        AlbumInfo albuminfo1 = (AlbumInfo) obj1;
        String s1 = BaseMusicListFragment.pinyinCache.get(albuminfo.album);
        String s2 = BaseMusicListFragment.pinyinCache.get(albuminfo1.album);
        // If either name is missing from the cache, both names are converted again, so the two
        // sides are always compared in the same form.
        if (s1 != null && s2 != null) {
            return s1.compareToIgnoreCase(s2);
        } else {
            return PinyinConverter.toPinyin(albuminfo.album, "").compareToIgnoreCase(PinyinConverter.toPinyin(albuminfo1.album, ""));
        }
    }

    final AlbumListFragment fragment;
}
