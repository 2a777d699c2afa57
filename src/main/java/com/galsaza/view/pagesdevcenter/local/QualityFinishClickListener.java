/*
 * Applies and saves the quality picked in QualityChooseFragment, then closes that page by popping
 * the back stack.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.app.WAApplication;

final class QualityFinishClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;
	
	QualityFinishClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// store the chosen quality and remember its index
		if (fragment.selectedQuality == fragment.qualitySdValue) {
			org.teleal.cling.support.c.a.e.c.a = org.teleal.cling.support.c.a.d.a_2.d;
			WAApplication.instance
					.getSharedPreferences("qualityName", Context.MODE_PRIVATE)
					.edit()
					.putInt("qualityIndex",
							(org.teleal.cling.support.c.a.d.a_2.d - 1))
					.commit();
		} else if (fragment.selectedQuality == fragment.qualityHdValue) {
			org.teleal.cling.support.c.a.e.c.a = org.teleal.cling.support.c.a.d.a_2.c;
			WAApplication.instance
					.getSharedPreferences("qualityName", Context.MODE_PRIVATE)
					.edit()
					.putInt("qualityIndex",
							(org.teleal.cling.support.c.a.d.a_2.c - 1))
					.commit();
		} else if (fragment.selectedQuality == fragment.qualityFdValue) {
			org.teleal.cling.support.c.a.e.c.a = org.teleal.cling.support.c.a.d.a_2.b;
			WAApplication.instance
					.getSharedPreferences("qualityName", Context.MODE_PRIVATE)
					.edit()
					.putInt("qualityIndex",
							(org.teleal.cling.support.c.a.d.a_2.b - 1))
					.commit();
		}
		// The pop is skipped when the fragment is detached and getActivity returns null.
		final FragmentActivity activity = fragment.getActivity();
		if (null != activity && null != activity.getSupportFragmentManager()) {
			activity.getSupportFragmentManager().popBackStack();
		}

	}
}
