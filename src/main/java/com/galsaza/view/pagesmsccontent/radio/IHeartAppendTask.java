/*
 * Appends one loaded page to the IHeart fragment's list on the UI thread;
 * IHeartLoadCallback.onPageLoaded posts it with that page's items. An empty or null page ends
 * paging. Otherwise every item is stamped with the station's art and name, and the page is added
 * to fragment.items. When queueEnabled is set, the whole accumulated list is also rebuilt into a
 * playback queue. It finishes by posting QingtingRefreshListTask, which pushes fragment.items into
 * the adapter.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;
import com.galsaza.model.album.station.RadioStation;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class IHeartAppendTask implements Runnable {
    final IHeartLoadCallback parent;
    final List items;

    IHeartAppendTask(IHeartLoadCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run() {
        // A null or empty page clears hasMore, marking that no further page exists. The items are
        // then left untouched, so nothing is appended or refreshed.
        if (items == null || items.size() <= 0) {
            IHeartRadioFragment.onEmptyPage(parent.fragment);
            parent.fragment.hasMore = false;
            return;
        }

        parent.fragment.hasMore = true;

        int count = items.size();
        for (int i = 0; i < count; i++) {
            AlbumItem current = (AlbumItem) items.get(i);
            // override the image and name of each item from the station
            current.albumArtUri = parent.fragment.channel.albumArtUri;
            // fragment.channel must be a RadioStation at runtime for these casts to succeed.
            current.creator = ((RadioStation) parent.fragment.channel).stationName;
            current.album = ((RadioStation) parent.fragment.channel).stationName;
            current.artist = ((RadioStation) parent.fragment.channel).stationName;
        }

        // On the first page the incoming list object itself becomes fragment.items. Later pages
        // are addAll'ed into that same list instance.
        if (parent.fragment.items == null) {
            parent.fragment.items = items;
        } else {
            parent.fragment.items.addAll(items);
        }

        // The order matters here: updateList runs, then the sort, and the header is inserted at
        // index 0 only after sorting, so the sort cannot move it.
        if (parent.fragment.queueEnabled) {
            parent.fragment.updateList();
            IHeartRadioFragment.sortItems(parent.fragment);

            if (IHeartRadioFragment.shouldAddHeader(parent.fragment, parent.fragment.items)) {
                parent.fragment.items.add(0, parent.fragment.headerItem);
            }

            int totalCount = parent.fragment.items.size();
            List<AlbumInfo> queueItems = new ArrayList<AlbumInfo>();
            for (int i = 0; i < totalCount; i++) {
                // Every non-null entry, including the header if it was inserted, must be a
                // RadioAlbumItem for the cast on the next line.
                AlbumItem item = (AlbumItem) parent.fragment.items.get(i);
                if (item == null) { continue; }

                AlbumInfo item1 = RadioAlbumItem.toAlbumInfo((RadioAlbumItem) item);
                // The converted AlbumInfo gets the same station art and name that were set on the
                // page items above.
                item1.albumArtUri = parent.fragment.channel.albumArtUri;
                item1.creator = ((RadioStation) parent.fragment.channel).stationName;
                item1.artist = ((RadioStation) parent.fragment.channel).stationName;
                item1.album = ((RadioStation) parent.fragment.channel).stationName;
                queueItems.add(item1);
            }

            // The full accumulated list, not just this page, is handed over with start index 0.
            QueueManager.playTracks("Qingtingfm",
                    "Qingtingfm",
                    "",
                    false,
                    queueItems,
                    0);
        }

        // Without a handler the adapter is not told about the appended items.
        if (parent.fragment.handler != null) {
            parent.fragment.handler.post(new QingtingRefreshListTask(parent.fragment, parent.fragment.items));
        }
    }
}
