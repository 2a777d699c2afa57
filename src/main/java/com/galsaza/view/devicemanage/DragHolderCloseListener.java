/*
 * Closes the DragHolderPopup it was built with when its button is clicked.
 */
package com.galsaza.view.devicemanage;

import android.view.View;

final class DragHolderCloseListener implements View.OnClickListener {
	final DragHolderPopup popup;

	DragHolderCloseListener(DragHolderPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View arg0) {
		popup.dismiss();
	}
}
