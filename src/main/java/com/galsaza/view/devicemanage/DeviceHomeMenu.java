/*
 * Builds a bottom popup menu of device actions from a string-array resource and shows it through a
 * SleepTimerPopup. The constructor stores the context in a static field, fills the item list, then
 * creates the popup. show hands the popup the item list, of which it keeps only the visible items,
 * and attaches a DeviceHomeMenuItemListener, which reads the same static context to start
 * activities. The hide and visibility setters change flags on the shared item list, so they take
 * effect at the next show.
 */
package com.galsaza.view.devicemanage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public final class DeviceHomeMenu {
	/**
	 * Static, so every menu instance and its item listener share it; constructing a new menu
	 * replaces it for all of them.
	 */
	static Context context = null;
	private String[] itemNames;
	private SleepTimerPopup popup = null;
	private List<DeviceItem> items = new ArrayList<DeviceItem>();

	public final void show(View anchor) {
		// Items go in before the popup appears, and showing the popup also starts its alarm query.
		popup.setItems(items);
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popup.setSelectListener(new DeviceHomeMenuItemListener(this));
	}

	private void loadItems() {
		itemNames = context.getResources().getStringArray(R.array.devicemanage_devicehome_setting);
		if (itemNames != null) {
			for (int i = 0; i < itemNames.length; i++) {
				DeviceItem item = new DeviceItem();
				item.name = itemNames[i];
				// Each array position gets a fixed id equal to its index; positions 1 and 4 stay
				// in the list but hidden. Positions past 6 get id -1 and are hidden and disabled,
				// so an extra string in the array never appears.
				switch (i) {
					case 0:
						item.visible = true;
						item.enabled = true;
						item.id = 0;
						item.iconResId = R.drawable.devicemanage_devicehome_001;
						break;
					case 1:
						item.visible = false;
						item.enabled = true;
						item.id = 1;
						break;
					case 2:
						item.visible = true;
						item.enabled = true;
						item.id = 2;
						item.iconResId = R.drawable.devicemanage_devicehome_002;
						break;
					case 3:
						item.visible = true;
						item.enabled = true;
						item.id = 3;
						item.iconResId = R.drawable.devicemanage_devicehome_009;
						break;
					case 4:
						item.visible = false;
						item.enabled = true;
						item.id = 4;
						break;
					case 5:
						item.visible = false;
						item.enabled = true;
						item.id = 5;
						item.iconResId = R.drawable.devicemanage_devicehome_003;
						break;
					case 6:
						item.visible = true;
						item.enabled = true;
						item.id = 6;
						item.iconResId = R.drawable.devicemanage_devicehome_004;
						break;
					default:
						item.visible = false;
						item.enabled = false;
						item.id = -1;
						item.iconResId = 0;
						break;
				}
				items.add(item);
			}
		}
	}

	public DeviceHomeMenu(Context context) {
		DeviceHomeMenu.context = context;
		loadItems();
		popup = new SleepTimerPopup(DeviceHomeMenu.context);
	}

	/**
	 * Indexes the full list, so the array needs at least six entries or get throws
	 * IndexOutOfBoundsException; the setters below need their own indices to exist too.
	 */
	public final void hideItem5() {
		items.get(5).visible = false;
	}

	public final void hideItem0() {
		items.get(0).visible = false;
	}

	public final void setItem6Visible(boolean visible) {
		items.get(6).visible = visible;
	}

	public final void hideItems1And3() {
		items.get(1).visible = false;
		items.get(3).visible = false;
	}
}
