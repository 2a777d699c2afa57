/*
 * Loads the next page of local media on a worker thread and merges it with the rows already shown.
 * It fills pinyinCache for the new items, then sorts the merged list with the fragment's
 * comparator. The result is posted as a LoadDoneTask.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import com.galsaza.app.WAApplication;
import com.galsaza.data.PinyinStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.pinyin.PinyinConverter;

import org.localmedia.query.MediaLoader;
import org.localmedia.query.MediaQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class LoadTask implements Runnable {

    LoadTask(BaseMusicListFragment baseMusicListFragment) {
        fragment = baseMusicListFragment;
    }

    @Override
    public final void run() {
        if (fragment.imageLoader != null)
            fragment.imageLoader.cancelAll();
        Collection<AlbumInfo> data = MediaLoader.load(fragment.paging);
        // Copies the current rows, so the adapter's list is not changed off the UI thread.
        List items = new ArrayList(fragment.adapter.getData());
        items.addAll(data);
        String key;
        for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
            AlbumInfo album = (AlbumInfo) iterator.next();
            String pinyin;
            MediaQuery paging = fragment.paging;
            if (album == null || paging == null) {
                continue;
            }
            // The key follows the query type: 2 uses the title, 0 the artist and 1 the album. Any
            // other type gets a null key and is skipped.
            if (paging.type == 2) {
                key = album.title;
            } else if (paging.type == 0) {
                key = album.artist;
            } else {
                key = null;
                if (paging.type == 1) {
                    key = album.album;
                }
            }

            // Keys already cached are skipped, so each name is looked up or converted at most once
            // per process.
            if (key == null || BaseMusicListFragment.pinyinCache.containsKey(key)) {
                continue;
            }
            // The stored pinyin is tried first. A name it lacks is converted and saved to
            // tb_pinyin unless a row already exists.
            pinyin = PinyinStore.getPinyin(key);
            if (pinyin == null) {
                pinyin = PinyinConverter.toPinyin(key, "");
                if (pinyin != null && !PinyinStore.exists(key)) {
                    WAApplication.instance.database.execSQL("insert into tb_pinyin(hanzi,pinyin) values(?,?)", new Object[]{
                            key, pinyin
                    });
                }
            }
            if (pinyin != null) {
                BaseMusicListFragment.pinyinCache.put(key, pinyin);
            }
        }

        Collections.sort(items, fragment.createComparator());
        // The page advances only when rows came back, so a later pull-up on an empty page asks for
        // the same page again.
        if (data.size() > 0)
            fragment.paging.page++;
        fragment.adapter.setBusy(false);
        fragment.handler.post(new LoadDoneTask(this, items));
    }

    final BaseMusicListFragment fragment;

}
