/*
 * Marks the first option (qualitySdValue, 1) as chosen and refreshes the check icons; nothing is
 * saved until finish.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class QualitySdClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;
	
	QualitySdClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.selectedQuality = fragment.qualitySdValue;
		fragment.updateQualityIcons();
	}
}
