/*
 * Holds a rising fragment and one WhatsNewListAdapter. Running it calls notifyDataSetChanged on
 * that adapter and nothing else.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import com.galsaza.adapters.WhatsNewListAdapter;

/**
 * Posted by TidalRisingFragment.update to redraw one list adapter on the handler's thread.
 */
final class ListAdapterNotifier implements Runnable {
    final TidalRisingFragment fragment;

    @Override
    public final void run() {
        // notifyDataSetChanged makes the list re-read the adapter's data, so this must run on the
        // thread that owns the list view.
        adapter.notifyDataSetChanged();
    }

    final WhatsNewListAdapter adapter;

    ListAdapterNotifier(TidalRisingFragment risingFragment,
            WhatsNewListAdapter listAdapter) {
        super();
        fragment = risingFragment;
        adapter = listAdapter;
    }
}
