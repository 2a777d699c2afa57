/*
 * Builds the local settings list from the string array list_setting and wires row clicks to
 * SettingsItemClickListener and the back control to SettingsBackClickListener. The activity
 * registers itself with ActivityStack, which the back listener later uses to finish it, and it
 * starts VersionInfo.check(), whose flags AppVersionFragment reads.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalSettingActivity extends FragmentActivity {
	private String[] settingNames;
	private ListView settingsListView;
	List<Map<String, Object>> settingItems = new ArrayList<Map<String, Object>>();
	/**
	 * SettingsItemClickListener reads row maps back through this adapter, so it is
	 * package-private.
	 */
	SimpleAdapter settingsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_local_settings);

		settingNames = getResources().getStringArray(R.array.list_setting);
		// The last name in the array gets no row: with four names, count is 3 and only indices 0,
		// 1 and 2 become rows; an empty array gives -1 and no rows.
		int count = settingNames.length - 1;

		settingsListView = (ListView) findViewById(R.id.vlist);
		for (int index = 0; index < count; index++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("setting", settingNames[index]);
			item.put("image", R.drawable.icon_local_more_n);
			settingItems.add(item);
		}

		settingsAdapter = new SimpleAdapter(this, settingItems,
				R.layout.item_setting_layout, new String[] { "setting",
						"image" }, new int[] { R.id.item_setting_text,
						R.id.item_setting_image });
		settingsListView.setAdapter(settingsAdapter);
		findViewById(R.id.vback).setOnClickListener(new SettingsBackClickListener(this));
		settingsListView.setOnItemClickListener(new SettingsItemClickListener(this));
		ActivityStack.getInstance().addActivity(this);
		appupdate.VersionInfo.check();
	}
}
