/*
 * Marks the third option (qualityFdValue, 3) as chosen and refreshes the check icons; nothing is
 * saved until finish.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class QualityFdClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;
	
	QualityFdClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.selectedQuality = fragment.qualityFdValue;
		fragment.updateQualityIcons();
	}
}
