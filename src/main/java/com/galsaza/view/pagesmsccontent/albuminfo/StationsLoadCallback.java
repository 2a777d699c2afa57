/*
 * Receives the result of the station fetch started in onActivityCreated. A loaded list is posted
 * as a StationsUpdateTask, which fills the adapter and hides the dialog. A failure hides the
 * dialog, shows the empty view only when nothing is listed yet, and shows a toast.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.auth.ListListener;

import java.util.List;

final class StationsLoadCallback implements ListListener {
	
	final StationDetailsFragment owner;

	// instantiation
	StationsLoadCallback(StationDetailsFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public final void onListLoaded(List<AlbumItem> items) {
		// Without a handler the items are dropped and only the dialog is hidden.
		if (owner.handler == null) {
			WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
			return;
		}
		
		owner.handler.post(new StationsUpdateTask(this, items));
	}
	
	@Override
	public final void onPageLoaded(int pageIndex, List<AlbumItem> items) {}

	@Override
	public final void onFailure() {
		// The dialog is hidden before the checks below, so it closes even when they return early.
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		
		if (owner.handler == null) {
			return;
		}
		if (owner.adapter == null) {
			return;
		}
		
		List<AlbumItem> stations = owner.adapter.getItems();
		// On failure, only an empty list shows the empty view. Stations loaded earlier
		// stay visible, and a toast reports the failure.
		if ((stations == null) || (stations.size() <= 0)) {
			owner.showEmpty(true);
		}
		WAApplication.instance.showToast(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.iheart_radio_loadfail));
	}
	
}
