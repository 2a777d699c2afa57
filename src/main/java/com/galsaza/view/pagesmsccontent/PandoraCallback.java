/*
 * Receives the outcome of a Pandora station request for LeftMenuFragment: either outcome posts a
 * runnable to the fragment's handler and hides the progress dialog shown when the request was
 * made.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.dlna.PandoraRequestListener;

import org.teleal.cling.support.c.a.a.c.c;

final class PandoraCallback implements PandoraRequestListener {

	@Override
	public final void onSuccess(c station) {
		// Posting moves the UI work onto the handler's thread, whatever thread delivers the
		// callback.
		owner.handler.post(new PandoraSuccessRunnable(this, station));
		// false with a null message hides the dialog.
		WAApplication.instance.showProgressDialog((FragmentActivity) owner.activity, false, null);
	}

	@Override
	public final void onFailure() {
		owner.handler.post(new PandoraFailureRunnable(this));
		WAApplication.instance.showProgressDialog((FragmentActivity) owner.activity, false, null);
	}
	
	PandoraCallback(LeftMenuFragment leftMenuFragment) {
		owner = leftMenuFragment;
	}

	final LeftMenuFragment owner;
}
