/*
 * Handles a tap on the download tab list. On tab 0 it builds a paged browse url and sends the
 * songs from the tapped page onward as the playlist. On any other tab it opens the album or artist
 * detail page.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.download.album.AlbumFragment;
import com.galsaza.view.pagesmsccontent.mymusic.usbartist.UsbArtistFragment;

import java.util.List;

/**
 * A song plays the card's song list from it (pages of 50); an album or artist opens its songs.
 */
final class ItemClickListener implements com.galsaza.adapter.ItemClickListener {
    final DownloadTabFragment fragment;

    ItemClickListener(DownloadTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> items) {
        AlbumInfo item = items.get(position);
        if (fragment.currentTab == 0) {
            // The page number and sublist use pages of 50. Example: position 123 gives page
            // 123/50+1 = 3, a sublist starting at index 100, and start index 23 within it.
            String url = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}",
                    "USBDISK", "BrowseMedia", "TotalMusic", "", "50", String.valueOf(position / 50 + 1), "");
            QueueManager.sendPlaylistXml("USBDiskQueue", "USBDiskQueue", url, items.subList(position - position % 50, items.size()), position % 50);
            fragment.openPlayView();
            return;
        }
        // Tab 1 opens an AlbumFragment titled with the album; any other tab opens a
        // UsbArtistFragment titled with the artist. Both pass the item's albumArtUri.
        DownloadDetailFragment detail = fragment.currentTab == 1 ? new AlbumFragment() : new UsbArtistFragment();
        detail.setTitles(item.albumArtUri, fragment.currentTab == 1 ? item.title : item.artist);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, detail, true);
    }
}
