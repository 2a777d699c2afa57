/*
 * Plays the tapped row of the Qingting list. It converts every adapter item into an AlbumInfo
 * labelled with the channel's title and art, starts playback of that list at the tapped position
 * through QueueManager, and then opens the play view.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class QingtingPageCallback implements ItemClickCallback {
    final RadioListFragment fragment;

    QingtingPageCallback(RadioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int selectIndex) {
        AlbumListAdapter adapter = fragment.getAdapter();

        if (adapter != null) {
            // A null adapter list yields an empty queue.
            int totalCount = adapter.getItems() == null ? 0 : adapter
                    .getItems().size();
            List<AlbumInfo> items = new ArrayList<AlbumInfo>();
            for (int i = 0; i < totalCount; i++) {
                AlbumItem item = (AlbumItem) adapter.getItems().get(i);
                if (item == null) {
                    continue;
                }
                // This writes the channel art onto the adapter's own item, not only onto the
                // converted copy. The cast on the next line needs every non-null item to be a
                // RadioAlbumItem.
                item.albumArtUri = fragment.channel.albumArtUri;
                AlbumInfo item1 = RadioAlbumItem.toAlbumInfo((RadioAlbumItem) item);
                item1.album = fragment.channel.title;
                item1.creator = fragment.channel.title;
                item1.artist = fragment.channel.title;

                items.add(item1);
            }
            // The queue is named after the channel title, and selectIndex is passed unchanged as
            // the start position.
            QueueManager.playTracks(
                    fragment.channel.title,
                    "Qingtingfm",
                    "",
                    false,
                    items,
                    selectIndex);

            // The play view opens only after the tracks are handed to QueueManager; a missing
            // adapter skips both steps.
            fragment.openPlayView();
        }
    }
}
