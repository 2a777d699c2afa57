/*
 * Takes one loaded page of library entries for the albums or artists tab of DownloadTabFragment.
 * The total page count is stored at once, and the view work is posted to the fragment's handler.
 * There the pull is ended, the pull mode is set, and each entry is converted and appended to that
 * tab's item list. The list is redrawn only if that tab is current.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.library.ArtistData;
import com.galsaza.queue.ListCallback;

import java.util.List;

/**
 * A page of the albums tab (tab 1; the artists tab 2 through ArtistListLoadCallback): keeps the
 * page count, converts and appends the entries and shows the tab.
 */
class AlbumListLoadCallback implements ListCallback {
    final DownloadTabFragment fragment;
    /**
     * 1 selects the second-tab fields and toAlbumItem; any other value selects the third-tab
     * fields and toArtistItem.
     */
    final int tab;

    AlbumListLoadCallback(DownloadTabFragment fragment) {
        this(fragment, 1);
    }

    AlbumListLoadCallback(DownloadTabFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public final void onFailure() {
        fragment.handler.post(new ListErrorRunnable(fragment));
    }

    @Override
    public final void onSuccess(final List<ArtistData> list, int totalPages) {
        if (tab == 1) {
            // Written before the post, so the runnable below reads the new count.
            fragment.secondTabPageCount = totalPages;
        } else {
            fragment.thirdTabPageCount = totalPages;
        }
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.listView.isRefreshing()) {
                    fragment.listView.onRefreshComplete();
                }
                int page = tab == 1 ? fragment.secondTabPage : fragment.thirdTabPage;
                int count = tab == 1 ? fragment.secondTabPageCount : fragment.thirdTabPageCount;
                // Example: page 3 of 3 turns pulling off, while page 2 of 3 lets a pull from the
                // end ask for more.
                fragment.listView.setMode(page >= count ? com.pulltorefresh.library.view.Mode.DISABLED : com.pulltorefresh.library.view.Mode.PULL_FROM_END);
                fragment.showEmptyView(list == null || list.size() == 0);
                List<AlbumInfo> items = tab == 1 ? fragment.secondTabItems : fragment.thirdTabItems;
                for (int i = 0; list != null && i < list.size(); i++) {
                    AlbumInfo item = tab == 1 ? DownloadTabFragment.toAlbumItem(list.get(i)) : DownloadTabFragment.toArtistItem(list.get(i));
                    // Entries that the converter returns as null are dropped, so the tab's list
                    // can grow by fewer than list.size().
                    if (item != null) {
                        items.add(item);
                    }
                }
                // Items are stored even when another tab is current; only the current tab is
                // redrawn.
                if (fragment.currentTab == tab) {
                    DownloadTabFragment.showTabItems(fragment, tab, items);
                }
                WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
            }
        });
    }
}
