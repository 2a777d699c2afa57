/*
 * Routes a tap on the menu list to LeftMenuFragment.onMenuItemSelected with the tapped position
 * and the adapter's item at that position, which must be a MenuItem.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.MenuItem;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final LeftMenuFragment owner;

    MenuItemClickListener(LeftMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LeftMenuFragment.onMenuItemSelected(owner, position, (MenuItem) parent.getAdapter().getItem(position));
    }
}
