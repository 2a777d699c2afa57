/*
 * Marks the middle option (qualityHdValue, 2) as chosen and refreshes the check icons; nothing is
 * saved until finish.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class QualityHdClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;
	
	QualityHdClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.selectedQuality = fragment.qualityHdValue;
		fragment.updateQualityIcons();
	}
}
