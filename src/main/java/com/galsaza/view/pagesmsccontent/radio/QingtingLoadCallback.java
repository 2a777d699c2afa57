/*
 * Receives paged load results for the Qingting fragment. A failure stops paging, shows a
 * load-failed toast, shows the empty state if nothing is loaded, and redraws the current list. A
 * loaded page records the channel total, adds the page size to totalCount, and posts
 * QingtingAppendTask so the items merge on the handler thread.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.auth.ListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AlbumItem;

import java.util.List;

final class QingtingLoadCallback implements ListListener {
    final QingtingRadioFragment fragment;

    QingtingLoadCallback(QingtingRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        // Both paths start with hideLoading, which runs before items is read.
        QingtingRadioFragment.hideLoading(fragment);
        // Clearing hasMore stops QingtingPullRefreshListener from advancing page on the next
        // pull-up.
        fragment.hasMore = false;
        // The footer is refreshed after hasMore is cleared, so it reflects that no further page is
        // coming.
        fragment.updateFooter();

        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        String msg = WAApplication.instance.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showToast(fragment.getActivity(), msg);

        // Items from earlier pages stay on screen after a later page fails; the empty state
        // appears only when nothing was loaded.
        if (fragment.items == null || fragment.items.size() <= 0) {
            QingtingRadioFragment.showEmptyState(fragment);
        }
        // Reposts the list that is already held so the adapter and view redraw after the failure.
        if (fragment.handler != null) {
            fragment.handler.post(new QingtingRefreshListTask(fragment, fragment.items));
        }
    }

    /**
     * Left empty; only paged results are handled.
     */
    @Override
    public final void onListLoaded(List<AlbumItem> items) {
    }

    @Override
    public final void onPageLoaded(int total, List<AlbumItem> items) {
        QingtingRadioFragment.hideLoading(fragment);
        fragment.updateFooter();

        fragment.channelTotal = total;
        // totalCount grows by each page's size, for example 20 + 20 + 7 = 47 after three pages,
        // while channelTotal is replaced each time.
        fragment.totalCount = fragment.totalCount + items.size();

        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        AlbumListAdapter adapter = fragment.getAdapter();
        // Without both an adapter and a handler the page is counted but its items are not
        // appended.
        if (adapter != null && fragment.handler != null) {
            fragment.handler.post(new QingtingAppendTask(this, items));
        }
    }
}
