/*
 * Runnable that pushes a list into the fragment's adapter, notifies it of the change and then
 * redraws the fragment. The load callbacks and append tasks post it after changing the items.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.adapter.album.AlbumListAdapter;

import java.util.List;

final class QingtingRefreshListTask implements Runnable {
    final RadioListFragment fragment;
    final List items;

    QingtingRefreshListTask(RadioListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        AlbumListAdapter adapter = fragment.getAdapter();
        // The steps run in this order so that updateView sees the adapter after it has received
        // the new list. Nothing happens without an adapter.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            fragment.updateView();
        }
    }
}
