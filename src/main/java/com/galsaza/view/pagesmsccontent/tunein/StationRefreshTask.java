/*
 * When run, calls loadStations on the MyStationFragment it was built with.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class StationRefreshTask implements Runnable {
	final MyStationFragment outer;

	StationRefreshTask(MyStationFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void run() {
		outer.loadStations();
	}
}
