/*
 * Posted with a 25-second delay when the browse page starts loading; it closes the progress dialog
 * whether or not a result has arrived.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;

final class LoadTimeoutTask implements Runnable {
	final TuneBrowseFragment outer;

	LoadTimeoutTask(TuneBrowseFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(outer.getActivity(), false, null);
	}
}
