/*
 * Receives paged load results for the IHeart fragment. A failure stops paging, refreshes the
 * footer, shows a toast, and redraws whatever list is already held. A loaded page updates the
 * totals and posts IHeartAppendTask to merge the items on the handler thread.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.auth.ListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AlbumItem;

import java.util.List;

final class IHeartLoadCallback implements ListListener {
    final IHeartRadioFragment fragment;

    IHeartLoadCallback(IHeartRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        IHeartRadioFragment.hideLoading(fragment);
        fragment.hasMore = false;
        fragment.updateFooter();

        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        String msg = WAApplication.instance.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showToast(fragment.getActivity(), msg);

        // The empty state appears only when nothing has loaded at all. Items from earlier
        // successful pages stay visible after a later page fails.
        if (fragment.items == null || fragment.items.size() <= 0) {
            IHeartRadioFragment.showEmptyState(fragment);
        }
        if (fragment.handler != null) {
            fragment.handler.post(new QingtingRefreshListTask(fragment, fragment.items));
        }
    }

    /**
     * Left empty; this fragment only reacts to paged results.
     */
    @Override
    public final void onListLoaded(List<AlbumItem> items) {
    }

    @Override
    public final void onPageLoaded(int total, List<AlbumItem> items) {
        IHeartRadioFragment.hideLoading(fragment);
        fragment.updateFooter();

        // channelTotal is overwritten with each page's total, while totalCount accumulates. For
        // example, pages of 20 and 15 items give 35.
        fragment.channelTotal = total;
        fragment.totalCount = fragment.totalCount + items.size();

        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        AlbumListAdapter adapter = fragment.getAdapter();
        // Both an adapter and a handler are needed. Otherwise the page is counted in totalCount
        // but its items are not appended.
        if (adapter != null && fragment.handler != null) {
            fragment.handler.post(new IHeartAppendTask(this, items));
        }
    }
}
