/*
 * Reacts to a change of the checked tab in a DownloadTabFragment's radio group. It ends any
 * running pull and turns pulling on or off from that tab's paging counters. It then records
 * currentTab and either loads the tab, when it has no stored items, or shows the stored items
 * through showTabItems. Since PullRefreshListener reads currentTab, later pulls page through the
 * tab chosen here.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DownloadTabFragment fragment;

    TabCheckedListener(DownloadTabFragment downloadTabFragment) {
        this.fragment = downloadTabFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ends a pull started under the previous tab so its spinner does not stay on the new tab.
        if (this.fragment.listView.isRefreshing()) {
            this.fragment.listView.onRefreshComplete();
        }
        if (checkedId == this.fragment.firstTabButton.getId()) {
            // The test uses != rather than <. Page 2 of 5 enables pulling, while page 5 of 5 or a
            // count of 0 disables it.
            if (this.fragment.firstTabPage != this.fragment.firstTabPageCount && this.fragment.firstTabPageCount != 0) {
                this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
            } else {
                this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
            }
            // Set before loading so later pulls and loads act on this tab.
            this.fragment.currentTab = 0;
            // A null or empty list triggers a fresh load. Otherwise the stored items are shown
            // without calling the load method.
            if (this.fragment.firstTabItems == null || this.fragment.firstTabItems.size() <= 0) {
                DownloadTabFragment.loadFirstTab(this.fragment);
                return;
            }
            DownloadTabFragment.showTabItems(this.fragment, this.fragment.currentTab, this.fragment.firstTabItems);
        } else if (checkedId == this.fragment.secondTabButton.getId()) {
            if (this.fragment.secondTabPage != this.fragment.secondTabPageCount && this.fragment.secondTabPageCount != 0) {
                this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
            } else {
                this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
            }
            this.fragment.currentTab = 1;
            if (this.fragment.secondTabItems == null || this.fragment.secondTabItems.size() <= 0) {
                DownloadTabFragment.loadSecondTab(this.fragment);
                return;
            }
            DownloadTabFragment.showTabItems(this.fragment, this.fragment.currentTab, this.fragment.secondTabItems);
        } else if (checkedId == this.fragment.thirdTabButton.getId()) {
            if (this.fragment.thirdTabPage != this.fragment.thirdTabPageCount && this.fragment.thirdTabPageCount != 0) {
                this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
            } else {
                this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
            }
            this.fragment.currentTab = 2;
            if (this.fragment.thirdTabItems == null || this.fragment.thirdTabItems.size() <= 0) {
                DownloadTabFragment.loadThirdTab(this.fragment);
                return;
            }
            DownloadTabFragment.showTabItems(this.fragment, this.fragment.currentTab, this.fragment.thirdTabItems);
        }
    }
}
