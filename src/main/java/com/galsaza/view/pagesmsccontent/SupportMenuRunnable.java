/*
 * Replaces the menu fragment's item list and adapter with the entries an event carries, then
 * applies the saved selection and the click listener again. It returns early when the fragment has
 * no activity or list, and those entries are then lost.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.adapter.MenuAdapter;
import com.galsaza.model.MenuItem;
import com.galsaza.model.event.FragmentEvent;

import java.util.List;

/** The device's menu entries arrived: the list shows them, keeping the highlighted entry. */
final class SupportMenuRunnable implements Runnable {
    final LeftMenuFragment owner;
    final FragmentEvent event;

    SupportMenuRunnable(LeftMenuFragment owner, FragmentEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (owner.activity == null || owner.listView == null) {
            return;
        }
        // Unchecked cast: the event data must be a List of MenuItem, and a wrong element type
        // fails only later, in the adapter.
        owner.menuItems = (List<MenuItem>) event.getData();
        owner.menuAdapter = new MenuAdapter((FragmentActivity) owner.activity, owner.menuItems);
        // selectedPosition lives on the owner, so the highlight survives the new adapter; it is
        // not checked against the new list's size.
        owner.menuAdapter.setSelectedPosition(owner.selectedPosition);
        owner.listView.setAdapter(owner.menuAdapter);
        // Set again after each adapter change, so taps reach onMenuItemSelected through the new
        // item list.
        owner.listView.setOnItemClickListener(new MenuItemClickListener(owner));
    }
}
