/*
 * Opens a page for the tapped settings row in R.id.vcontent through FragmentNavigator. Row 0 opens
 * the version page, row 1 the quality picker and row 2 the music source chooser; any other
 * position does nothing.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Map;

final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final LocalSettingActivity activity;
	
	SettingsItemClickListener(LocalSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Fragment versionFragment = new AppVersionFragment();
			FragmentNavigator.showFragment(activity, R.id.vcontent,
					versionFragment, true);
		} else if (position == 1) {
			Fragment qualityChooser = new QualityChooseFragment();
			FragmentNavigator.showFragment(activity, R.id.vcontent,
					qualityChooser, true);
		} else if (position == 2) {
			MusicSourceChooserFragment sourceChooser = new MusicSourceChooserFragment();
			// The chooser's title is the row's own label, read back from the "setting" key of the
			// map the activity built for that position.
			sourceChooser.setSourceName(((Map<String, Object>) activity.settingsAdapter.getItem(position))
					.get("setting").toString());
			FragmentNavigator.showFragment(activity, R.id.vcontent,
					sourceChooser, true);
		}
	}
}
