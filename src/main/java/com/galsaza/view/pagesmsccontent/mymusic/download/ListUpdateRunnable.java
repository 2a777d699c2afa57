/*
 * Applies one page of results from TfCardListCallback to the first tab of a DownloadTabFragment.
 * It ends any pull in progress and sets the pull mode from the page counters. It then converts the
 * items, drops any whose playUri is already stored, and appends the rest to firstTabItems before
 * refreshing the adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.adapter.tfcard.ItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.browse.ArtistInfo;
import com.galsaza.model.library.ArtistData;

import java.util.ArrayList;
import java.util.List;

final class ListUpdateRunnable implements Runnable {
    final TfCardListCallback callback;
    final List items;

    ListUpdateRunnable(TfCardListCallback listCallback, List list) {
        this.callback = listCallback;
        this.items = list;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.listView.isRefreshing()) {
            this.callback.fragment.listView.onRefreshComplete();
        }
        // Pulling stays on only while pages remain. Page 1 of 3 gives PULL_FROM_END, and page 2 of
        // 2 gives DISABLED.
        if (this.callback.fragment.firstTabPage >= this.callback.fragment.firstTabPageCount) {
            this.callback.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
        } else {
            this.callback.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
        }
        // Only this batch decides the empty view, not the items already stored.
        if (this.items != null && this.items.size() != 0) {
            this.callback.fragment.showEmptyView(false);
        } else {
            this.callback.fragment.showEmptyView(true);
        }
        ArrayList arrayList = new ArrayList();
        // Items whose conversion returns null are left out.
        for (int i = 0; this.items != null && i < this.items.size(); i++) {
            AlbumInfo albumInfo = DownloadTabFragment.convertItem((ArtistData) this.items.get(i));
            if (albumInfo != null) {
                arrayList.add(albumInfo);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        List list = this.callback.fragment.firstTabItems;
        if (arrayList.size() > 0) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                // Each converted item must be an ArtistInfo, or this cast fails.
                ArtistInfo artistInfo = (ArtistInfo) arrayList.get(i2);
                boolean found = false;
                // Scans the stored items from the end and compares playUri, so reloading a page
                // adds nothing twice. New items are checked only against stored ones, not against
                // each other.
                int size = list.size() - 1;
                while (true) {
                    if (size < 0) {
                        break;
                    } else if (((ArtistInfo) list.get(size)).playUri.equals(artistInfo.playUri)) {
                        found = true;
                        break;
                    } else {
                        size--;
                    }
                }
                if (!found) {
                    arrayList2.add(artistInfo);
                }
            }
        }
        this.callback.fragment.firstTabItems.addAll(arrayList2);
        ItemAdapter adapter = this.callback.fragment.getListAdapter();
        if (adapter != null) {
            adapter.setItemType(0);
            adapter.setItems(this.callback.fragment.firstTabItems);
            adapter.notifyDataSetChanged();
            // The progress dialog is hidden only when an adapter exists.
            WAApplication.instance.showProgressDialog(this.callback.fragment.getActivity(), false, null);
        }
    }
}
