/*
 * Shows one USB disk album's tracks, browsed in pages of 50 filtered by the album title.
 * onActivityCreated calls onPullRefresh, which requests currentPage through AlbumLoadCallback;
 * that callback stores totalPages and appends new tracks to songs. playFrom sends the page-aligned
 * tail of the loaded list as the playback queue. saveToPreset writes the album into a preset slot
 * and calls savePreset with a PresetCallback, which finishes or clears the slot.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.source.DeviceSource;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.mymusic.download.DownloadDetailFragment;

import java.util.List;

/**
 * Album detail page.
 */
public final class AlbumFragment extends DownloadDetailFragment
{

    public AlbumFragment()
    {
    }

    @Override
    public final void saveToPreset(int index, List<org.teleal.cling.support.c.a.b.b> list)
    {
        // Nothing happens when no list adapter is installed.
        if (getListAdapter() != null) {
            // Refuse when this album is already stored in another preset slot.
            for (int i = 0; i < list.size(); i++) {
                // Slots are matched by the key title plus "_#~mytfcard". The target slot itself
                // may already hold that key and is not refused.
                if (org.teleal.cling.support.c.a.e.b.h(list.get(i).e)) {
                    String s = (new StringBuilder()).append(title).append("_#~mytfcard").toString();
                    if (s.equals(list.get(i).a) && !s.equals(list.get(index).a))
                    {
                        WAApplication.instance.showToast(getActivity(), getString(R.string.preset_exists));
                        return;
                    }
                }
            }
            String s = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}", new Object[] {
                    "USBDISK", "BrowseMedia", "Album", title, String.valueOf(50), (new StringBuilder()).append(currentPage).toString(), ""
                });
            org.teleal.cling.support.c.a.d.b presetInfo = new org.teleal.cling.support.c.a.d.b((new StringBuilder()).append(title).append("_#~mytfcard").toString(), "USBDiskQueue", s);
            presetInfo.i = currentPage;
            presetInfo.j = totalPages;
            String oldId = list.get(index).a;
            String oldImage = list.get(index).c;
            String oldSource = list.get(index).e;
            // The slot's old id is kept for the new preset unless its old source passes i or d, in
            // which case an empty id is used.
            if (!org.teleal.cling.support.c.a.e.b.i(oldSource) && !org.teleal.cling.support.c.a.e.b.d(oldSource))
            {
                presetInfo.a(oldId);
            } else
            {
                presetInfo.a("");
            }
            // The slot is overwritten before the save result arrives. PresetCallback gets the old
            // id and image so it can act on the outcome.
            list.get(index).a = (new StringBuilder()).append(title).append("_#~mytfcard").toString();
            list.get(index).e = "USBDiskQueue";
            list.get(index).c = "";
            list.get(index).f = false;
            showPresetProgress();
            savePreset(presetInfo, songs, list, new PresetCallback(this, oldId, oldImage, list, index));
        }
    }

    @Override
    public final void setTitles(String imageUrl, String title)
    {
        super.setTitles(imageUrl, title);
    }

    @Override
    public final void playFrom(int index)
    {
        // Worked example: index 120 gives page 120/50+1 = 3 and offset 20, so the sublist starts
        // at item 100. Index 0 gives page 1 and offset 0.
        int page = 1;
        if (index != 0)
            page = index / 50 + 1;
        int offset = index % 50;
        String s = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}", new Object[] {
                "USBDISK", "BrowseMedia", "Album", title, String.valueOf(50), String.valueOf(page), ""
            });
        DeviceSource adapter = getListAdapter();
        if (adapter != null) {
            // Sends every item from the start of the page through to the end of the loaded list.
            // The offset marks where playback starts within that page.
            QueueManager.sendPlaylistXml("USBDiskQueue", "USBDiskQueue", s, adapter.getItems().subList(index - offset, adapter.getItems().size()), offset);
            openPlayView();
        }
    }

    @Override
    public final void onPullRefresh()
    {
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        // keyword keeps the same request string for currentPage.
        keyword = String.format("local://{\"ObjectID\":\"%s\",\"BrowseFlag\":\"%s\",\"MediaType\":\"%s\",\"Filter\":\"%s\",\"PerPage\":\"%s\",\"Page\":\"%s\",\"Sort\":\"%s\"}", new Object[] {
                "USBDISK", "BrowseMedia", "Album", title, String.valueOf(50), (new StringBuilder()).append(currentPage).toString(), ""
            });
        // currentPage is passed as the page number.
        QueueManager.browseListPage("USBDISK", "BrowseMedia", "Album", title, currentPage, new AlbumLoadCallback(this));
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The first page is loaded as soon as the activity exists.
        onPullRefresh();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }
}
