/*
 * Handles a pull at the list end by loading the next page of whichever tab currentTab names. For
 * tabs 0, 1 and 2, the tab's page grows by one and its load method runs when page < count and
 * count is non-zero. Otherwise pulling is disabled. For example, page 2 of 3 moves to page 3 and
 * loads it, and the next pull finds 3 < 3 false and disables pulling. Any other currentTab value
 * does nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

final class PullRefreshListener implements com.pulltorefresh.library.view.OnRefreshListener<ListView> {
    final DownloadTabFragment fragment;

    PullRefreshListener(DownloadTabFragment downloadTabFragment) {
        this.fragment = downloadTabFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.fragment.currentTab == 0) {
            if (this.fragment.firstTabPage < this.fragment.firstTabPageCount && this.fragment.firstTabPageCount != 0) {
                this.fragment.firstTabPage = this.fragment.firstTabPage + 1;
                DownloadTabFragment.loadFirstTab(this.fragment);
                // Returning here keeps the mode from being disabled while the next page loads.
                return;
            }
            this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
        } else if (this.fragment.currentTab == 1) {
            if (this.fragment.secondTabPage < this.fragment.secondTabPageCount && this.fragment.secondTabPageCount != 0) {
                this.fragment.secondTabPage = this.fragment.secondTabPage + 1;
                DownloadTabFragment.loadSecondTab(this.fragment);
                return;
            }
            this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
        } else if (this.fragment.currentTab != 2) {
        } else {
            if (this.fragment.thirdTabPage < this.fragment.thirdTabPageCount && this.fragment.thirdTabPageCount != 0) {
                this.fragment.thirdTabPage = this.fragment.thirdTabPage + 1;
                DownloadTabFragment.loadThirdTab(this.fragment);
                return;
            }
            this.fragment.listView.setMode(com.pulltorefresh.library.view.Mode.DISABLED);
        }
    }
}
