/*
 * Swaps the given list into a WhatsNewListAdapter and calls notifyDataSetChanged so its view
 * redraws; it is built to be posted to a handler so the adapter changes on that handler's thread.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.adapters.WhatsNewListAdapter;

import java.util.List;

final class UpdateAdapterRunnable
    implements Runnable
{
    final TidalWhatsNewFragment owner;
    final WhatsNewListAdapter adapter;
    final List items;

    UpdateAdapterRunnable(TidalWhatsNewFragment owner, WhatsNewListAdapter adapter, List items)
    {
        this.owner = owner;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void run()
    {
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
    }
}
