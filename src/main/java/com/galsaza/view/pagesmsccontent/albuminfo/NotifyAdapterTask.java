/*
 * Runnable that makes the station adapter redraw its rows; update posts it when the fragment is
 * hidden.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

final class NotifyAdapterTask implements Runnable {
	
	// properties
	final StationDetailsFragment owner;
	
	// instantiation
	NotifyAdapterTask(StationDetailsFragment fragment) {
		owner = fragment;
	}
	
	@Override
    public final void run() {
		owner.adapter.notifyDataSetChanged();
	}

}
