/*
 * Maps a tap in the device menu to an activity start, choosing by the item's id rather than its
 * position, because the popup lists only visible items and positions shift when items are hidden.
 * Ids 0, 2, 3 and 5 open an activity through DeviceHomeMenu's static context; any other id, such
 * as 6, does nothing.
 */
package com.galsaza.view.devicemanage;

import android.content.Intent;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;

import java.util.List;

final class DeviceHomeMenuItemListener implements com.galsaza.view.devicemanage.MenuItemSelectListener {
	final DeviceHomeMenu menu;

	DeviceHomeMenuItemListener(DeviceHomeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemSelected(int position, List<DeviceItem> items) {
		// items is the adapter's visible list, so position indexes it directly.
		DeviceItem item = items.get(position);
		switch (item.id) {
		case 2:
			DeviceHomeMenu.context.startActivity(new Intent(DeviceHomeMenu.context, AboutDeviceActivity.class));
			break;

		case 0:
			DeviceHomeMenu.context.startActivity(new Intent(DeviceHomeMenu.context, AliasSettingActivity.class));
			break;
		case 3:
			DeviceHomeMenu.context.startActivity(new Intent(DeviceHomeMenu.context, MusicContentPagersActivity.class));
			break;
		case 5:
			DeviceHomeMenu.context.startActivity(new Intent(DeviceHomeMenu.context, AlarmSettingMainActivity.class));
			break;
		}
	}
}
