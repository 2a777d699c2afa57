/*
 * Callback for a menu tap, given the tapped position and the visible items it indexes.
 */
package com.galsaza.view.devicemanage;

import com.galsaza.model.DeviceItem;

import java.util.List;

public interface MenuItemSelectListener {

	void onItemSelected(int position, List<DeviceItem> items);

}
