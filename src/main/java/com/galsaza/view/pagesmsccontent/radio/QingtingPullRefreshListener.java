/*
 * Connects the pull-to-refresh layout to the radio list's paging. A pull-down reloads the data
 * through QingtingRadioFragment.refreshData and ends the refresh animation. A pull-up requests the
 * next page via requestPage.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.galsaza.adapter.album.AlbumListAdapter;

final class QingtingPullRefreshListener implements OnRefreshListener {
    final RadioListFragment fragment;

    QingtingPullRefreshListener(RadioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // refreshData runs before the indicator is closed. Turning scrolling off on the adapter
        // afterwards resets its scrolling state.
        QingtingRadioFragment.refreshData(fragment);
        pullToRefreshLayout.refreshCompleted();
        AlbumListAdapter adapter = fragment.getAdapter();
        if (adapter != null) {
            adapter.setScrolling(false);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // page advances only while hasMore is set. Otherwise the same page number is requested
        // again.
        if (fragment.hasMore) {
            fragment.page++;
        }
        // requestPage is called on every pull-up, whether or not the page number moved.
        fragment.requestPage();
    }
}
