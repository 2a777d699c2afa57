/*
 * Appends one loaded page to the Qingting fragment's list on the UI thread;
 * QingtingLoadCallback.onPageLoaded posts it. An empty or null page ends paging. Otherwise each
 * item gets the channel's thumb and title, the page is merged into fragment.items, and
 * QingtingRefreshListTask is posted to update the adapter.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.model.radio.AlbumItem;

import java.util.List;

final class QingtingAppendTask implements Runnable {
    final QingtingLoadCallback parent;
    final List items;

    QingtingAppendTask(QingtingLoadCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run() {
        // A null or empty page clears hasMore, so QingtingPullRefreshListener stops advancing the
        // page number.
        if (items == null || items.size() <= 0) {
            QingtingRadioFragment.onEmptyPage(parent.fragment);
            parent.fragment.hasMore = false;
            return;
        }

        parent.fragment.hasMore = true;

        int count = items.size();
        for (int i = 0; i < count; i++) {
            AlbumItem current = (AlbumItem) items.get(i);
            // Null entries are skipped here, but they are still appended to fragment.items below.
            if (current == null) { continue; }

            // The image comes from the channel's "large_thumb" thumb, not from albumArtUri.
            current.albumArtUri = parent.fragment.channel.thumbs.get("large_thumb");

            // album, creator and artist all carry the channel title.
            current.album = parent.fragment.channel.title;
            current.creator = parent.fragment.channel.title;
            current.artist = parent.fragment.channel.title;
        }

        // On the first page the page list itself becomes fragment.items, and later pages are added
        // to that same list.
        if (parent.fragment.items == null) {
            parent.fragment.items = items;
        } else {
            parent.fragment.items.addAll(items);
        }
        // Without a handler the adapter is not updated.
        if (parent.fragment.handler != null) {
            parent.fragment.handler.post(new QingtingRefreshListTask(parent.fragment, parent.fragment.items));
        }
    }
}
