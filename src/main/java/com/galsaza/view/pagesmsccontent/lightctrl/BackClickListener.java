/*
 * Back-button handler that ends the light-control activity through the app's ActivityStack instead
 * of finishing the activity itself.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.view.View;

import com.galsaza.app.ActivityStack;

final class BackClickListener implements View.OnClickListener {
	final LightCtrlActivity activity;

	BackClickListener(LightCtrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityStack.getInstance().finishActivity(activity);
	}
}
