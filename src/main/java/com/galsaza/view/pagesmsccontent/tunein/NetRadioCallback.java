/*
 * Receives the root browse result for TuneBrowseFragment. Failure only closes the progress dialog.
 * Success posts an ItemsUpdateTask to the fragment's handler, so the list changes on that
 * handler's thread.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.data.netradio.NetRadioListener;
import com.galsaza.data.netradio.browse.NetRadioItem;

final class NetRadioCallback implements NetRadioListener {
	final TuneBrowseFragment outer;

	NetRadioCallback(TuneBrowseFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgressDialog(outer.getActivity(), false, null);
	}

	@Override
	public final void onSuccess(NetRadioItem item) {
		if (outer.handler != null) {
			outer.handler.post(new ItemsUpdateTask(this, item));
		}
	}
}
