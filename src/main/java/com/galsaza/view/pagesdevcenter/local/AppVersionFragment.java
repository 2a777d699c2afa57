/*
 * Shows the app's version name and, once a version check has run, either an offer to upgrade or a
 * note that no newer version exists. onCreateView reuses one inflated root view across calls,
 * detaching it from any old parent before returning it. Which note and button are shown depends on
 * the static flags checked and hasNewVersion of VersionInfo, read only while the view is built, so
 * a check that finishes later shows up only when the view is created again. Touch, back and
 * upgrade handling live in separate listener classes that hold this fragment.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import appupdate.VersionInfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

public final class AppVersionFragment extends Fragment {
	
	private TextView titleView;
	private TextView versionView, versionNoteView;
	private Button upgradeButton;
	private View rootView;

	public AppVersionFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is inflated once and cached in rootView; on later calls it is first removed
		// from its old parent, since a view that still has a parent cannot be added to a new
		// container.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_logo, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		// get controls
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		versionView = (TextView) rootView.findViewById(R.id.app_version);
		versionNoteView = (TextView) rootView.findViewById(R.id.app_version_note);
		upgradeButton = (Button) rootView.findViewById(R.id.btn_upgrade);

		// set version
		String version = WAApplication.instance.getVersionName();
		versionView.setText(version);
		
		// set title
		titleView.setText(WAApplication.instance.getString(R.string.list_setting_version));
		
		// set upgrade button
		upgradeButton.setText(WAApplication.instance.getString(
				R.string.txt_upgrade));
		
		// version update
		if (!VersionInfo.checked) {
			// Until a check has completed, the note and the button are INVISIBLE, which unlike
			// GONE keeps their layout space.
			versionNoteView.setVisibility(View.INVISIBLE);
			upgradeButton.setVisibility(View.INVISIBLE);
		} else {
			versionNoteView.setVisibility(View.VISIBLE);
			if (VersionInfo.hasNewVersion) {
				versionNoteView.setText("可更新至最新版本"
						+ VersionInfo.newVersion);
				upgradeButton.setVisibility(View.VISIBLE);
			} else {
				versionNoteView.setText("当前已是最新版本");
				upgradeButton.setVisibility(View.INVISIBLE);
			}
		}
		
		// set listener
		rootView.setOnTouchListener(new VersionTouchListener(this));
		rootView.findViewById(R.id.vback).setOnClickListener(new VersionBackClickListener(this));
		upgradeButton.setOnClickListener(new UpgradeClickListener(this));
		
		return rootView;
	}
}
