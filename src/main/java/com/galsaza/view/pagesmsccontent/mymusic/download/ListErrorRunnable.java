/*
 * Built either from the fragment or from a TfCardListCallback, whose fragment it takes. It is run
 * to recover the list after a failed page load.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

/**
 * A tab page failed to load: ends the wait and the pull, shows the tab's loaded items again and
 * says so.
 */
final class ListErrorRunnable implements Runnable {
    final DownloadTabFragment fragment;

    ListErrorRunnable(TfCardListCallback callback) {
        this(callback.fragment);
    }

    ListErrorRunnable(DownloadTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }
        int tab = fragment.currentTab;
        // Redraws from the items already held for the current tab (0 first, 1 second, any other
        // third), so the failed page adds nothing.
        DownloadTabFragment.showTabItems(fragment, tab, tab == 0 ? fragment.firstTabItems : tab == 1 ? fragment.secondTabItems : fragment.thirdTabItems);
        WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.sourcemanage_currentdownload_006));
    }
}
