/*
 * Acts as both the option listener and the queue callback. onOptionClick stores the station in
 * selectedStation, shows a wait dialog and queries the queue context. onSuccess then shows the
 * preset menu with the returned slots, while onFailure only closes the dialog.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.Gravity;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.StationListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueCallback;
import com.galsaza.queue.QueueManager;

import java.util.List;

/** A station's option button: remembers the station and opens the preset popup with the device's slots. */
final class StationOptionListener implements StationListAdapter.OptionListener, QueueCallback {
	final MyStationFragment outer;

	StationOptionListener(MyStationFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onOptionClick(AlbumInfo station) {
		outer.selectedStation = station;
		WAApplication.instance.showProgressDialog(outer.getActivity(), true, outer.getString(R.string.pleasewait));
		QueueManager.queryQueueContext(this);
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgressDialog(outer.getActivity(), false, null);
	}

	@Override
	public final void onSuccess(final List<org.teleal.cling.support.c.a.b.b> items) {
		WAApplication.instance.showProgressDialog(outer.getActivity(), false, null);
		// The menu is shown through the fragment's handler. A second answer that arrives while the
		// menu is already showing neither reopens it nor replaces its presets.
		outer.handler.post(new Runnable() {
			@Override
			public void run() {
				if (!outer.menu.isShowing()) {
					outer.menu.showAtLocation(outer.rootView, Gravity.CENTER, 0, 0);
					outer.menu.setPresets(items);
				}
			}
		});
	}
}
