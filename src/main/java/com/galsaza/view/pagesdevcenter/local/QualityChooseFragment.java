/*
 * Shows a three-option quality picker. The chosen option is loaded from the shared preferences
 * file qualityName and is saved by QualityFinishClickListener. The saved index picks an entry from
 * the array returned by a_2.a(), and that entry is turned into the fragment's own code 1, 2 or 3
 * in selectedQuality. The three option listeners only change selectedQuality and call
 * updateQualityIcons, so nothing is stored until the finish listener runs.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;

public final class QualityChooseFragment extends Fragment {
	View rootView;
	Button backButton, finishButton, sdButton, hdButton, fdButton;
	TextView titleView;
	/**
	 * Local codes for the three options. selectedQuality stays 0 when the loaded entry matches
	 * none of them.
	 */
	final int qualitySdValue = 1, qualityHdValue = 2, qualityFdValue = 3;
	int selectedQuality = 0;
	
	public QualityChooseFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_ls_qualitychoose, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		// get control
		backButton = (Button) rootView.findViewById(R.id.vback);
		finishButton = (Button) rootView.findViewById(R.id.vmore);
		sdButton = (Button) rootView.findViewById(R.id.vquality_sd);
		hdButton = (Button) rootView.findViewById(R.id.vquality_hd);
		fdButton = (Button) rootView.findViewById(R.id.vquality_fd);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		
		// set title
		titleView.setText(R.string.title_quality_setting);
		
		// set button
		finishButton.setText(R.string.finish);
		finishButton.setTextColor(Color.WHITE);
		finishButton.setPadding(10, 0, 10, 0);
		// With a null background the button loses its default frame and shows as plain white text.
		finishButton.setBackgroundDrawable(null);
		finishButton.setVisibility(View.VISIBLE);
		
		// get quality choosed
		SharedPreferences sp = WAApplication.instance.getSharedPreferences(
				"qualityName", Context.MODE_PRIVATE);
		// When no index has been saved, the default is c - 1, the same index the finish listener
		// stores when the middle option is chosen.
		int index = sp.getInt("qualityIndex",
				org.teleal.cling.support.c.a.d.a_2.c - 1);
		// The entry at the saved index is compared with d, c and b. If it equals none of them,
		// selectedQuality stays 0 and no option is shown as checked.
		int quality = org.teleal.cling.support.c.a.d.a_2.a()[index];
		if (quality == org.teleal.cling.support.c.a.d.a_2.d) {
			selectedQuality = qualitySdValue;
		} else if (quality == org.teleal.cling.support.c.a.d.a_2.c) {
			selectedQuality = qualityHdValue;
		} else if (quality == org.teleal.cling.support.c.a.d.a_2.b) {
			selectedQuality = qualityFdValue;
		}
		updateQualityIcons();
		
		// set listener
		rootView.setOnTouchListener(new QualityTouchListener(this));
		backButton.setOnClickListener(new QualityBackClickListener(this));
		fdButton.setOnClickListener(new QualityFdClickListener(this));
		hdButton.setOnClickListener(new QualityHdClickListener(this));
		sdButton.setOnClickListener(new QualitySdClickListener(this));
		finishButton.setOnClickListener(new QualityFinishClickListener(this));
		
		return rootView;
	}
	
	/**
	 * Puts icon_check on the selected button and icon_check_false on the other two. For 0 or any
	 * other value it leaves all three icons as they are.
	 */
	final void updateQualityIcons() {
		if (selectedQuality == qualitySdValue) {
			sdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check, 0, 0, 0);
			hdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check_false, 0, 0, 0);
			fdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check_false, 0, 0, 0);
		} else if (selectedQuality == qualityHdValue) {
			sdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check_false, 0, 0, 0);
			hdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check, 0, 0, 0);
			fdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check_false, 0, 0, 0);
		} else if (selectedQuality == qualityFdValue) {
			sdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check_false, 0, 0, 0);
			hdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check_false, 0, 0, 0);
			fdButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_check, 0, 0, 0);
		}
	}
}
