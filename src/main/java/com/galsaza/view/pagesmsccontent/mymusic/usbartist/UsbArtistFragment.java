package com.galsaza.view.pagesmsccontent.mymusic.usbartist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.source.DeviceSource;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.mymusic.download.DownloadDetailFragment;

import java.util.List;

public final class UsbArtistFragment extends DownloadDetailFragment {
    @Override
    public final void saveToPreset(int position, List<org.teleal.cling.support.c.a.b.b> items) {
        // Without an adapter nothing is checked or saved.
        if (getListAdapter() == null) {
            return;
        }
        // Refuses the save when another entry that passes the b.h check on its e field already has
        // an a equal to this title's id, while the entry at position does not; saving again onto
        // the entry that already holds it is allowed.
        for (int i = 0; i < items.size(); i++) {
            if (org.teleal.cling.support.c.a.e.b.h((items.get(i)).e)) {
                String localId = this.title + "_#~mytfcard";
                if (localId.equals((items.get(i)).a)) {
                    if (!localId.equals((items.get(position)).a)) {
                        WAApplication.instance.showToast(getActivity(), getString(R.string.preset_exists));
                        return;
                    }
                }
            }
        }
        // The page size of 50 must match the page arithmetic in playFrom.
        String base = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}", new Object[]{"USBDISK", "BrowseMedia", "Artist", this.title, "50", "" + this.currentPage, ""});
        org.teleal.cling.support.c.a.d.b presetInfo = new org.teleal.cling.support.c.a.d.b(this.title + "_#~mytfcard", "USBDiskQueue", base);
        presetInfo.i = this.currentPage;
        presetInfo.j = this.totalPages;
        // The old a, c and e values are read before the entry is overwritten below;
        // PresetSaveCallback gets the old a and c to pass to removeOldPreset on success.
        String oldId = (items.get(position)).a;
        String oldImage = (items.get(position)).c;
        String oldSource = (items.get(position)).e;
        if (org.teleal.cling.support.c.a.e.b.i(oldSource) || org.teleal.cling.support.c.a.e.b.d(oldSource)) {
            presetInfo.a("");
        } else {
            presetInfo.a(oldId);
        }
        (items.get(position)).a = this.title + "_#~mytfcard";
        (items.get(position)).e = "USBDiskQueue";
        (items.get(position)).c = "";
        (items.get(position)).f = false;
        // The entry is rewritten before the result is known. PresetSaveCallback.onFailure
        // blanks it again if the save fails.
        showPresetProgress();
        // The progress dialog shown just before is closed by PresetSaveCallback on either result.
        savePreset(presetInfo, this.songs, items, new PresetSaveCallback(this, oldId, oldImage, items, position));
    }

    static void showEmpty(UsbArtistFragment fragment) {
        fragment.showEmptyView(true);
    }

    static void hideEmpty(UsbArtistFragment fragment) {
        fragment.showEmptyView(false);
    }

    @Override
    public final void setTitles(String imageUrl, String curTitle) {
        super.setTitles(imageUrl, curTitle);
    }

    @Override
    public final void playFrom(int index) {
        int page;
        // index is an absolute item index, and pages are 1-based with 50 items each. For
        // example, 120 gives page 3 and offset 20, and 0 gives page 1 and offset 0.
        if (index == 0) {
            page = 1;
        } else {
            // Integer division keeps pages 1-based: index 49 gives page 1 and 50 gives page 2; the
            // index 0 branch yields the same page as the formula would.
            page = (index / 50) + 1;
        }
        // After this line index is the position inside the page sent to the queue.
        index %= 50;
        String listBase = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}", new Object[]{"USBDISK", "BrowseMedia", "Artist", this.title, "50", String.valueOf(page), ""});
        DeviceSource deviceSource = getListAdapter();
        if (deviceSource != null) {
            // The sublist starts at the first item of the chosen page and runs to the end of the
            // loaded items, so for page 3 it starts at 100; the adapter must already hold that
            // many items or subList throws.
            QueueManager.sendPlaylistXml("USBDiskQueue", "USBDiskQueue", listBase, deviceSource.getItems().subList(page * 50 - 50, deviceSource.getItems().size()), index);
        } else {
            return;
        }
        openPlayView();
    }

    @Override
    public final void onPullRefresh() {
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        // keyword receives the same query, for the current page, that browseListPage is given
        // below.
        this.keyword = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}", new Object[]{"USBDISK", "BrowseMedia", "Artist", this.title, "50", "" + this.currentPage, ""});
        // The progress dialog opened above is closed by ArtistListUpdate once a page arrives, or by
        // RefreshCompleteTask when the load fails.
        QueueManager.browseListPage("USBDISK", "BrowseMedia", "Artist", this.title, this.currentPage, new ArtistLoadCallback(this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each time the activity is created, the current page is loaded again through
        // onPullRefresh.
        onPullRefresh();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
