/*
 * Consumes every touch on the quality page's root view by returning true, so those touches are not
 * passed on to other views or listeners.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.MotionEvent;
import android.view.View;

final class QualityTouchListener implements View.OnTouchListener {
	final QualityChooseFragment fragment;
	
	QualityTouchListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
