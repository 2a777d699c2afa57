/*
 * Plays the tapped saved station. All stations in the current adapter are turned into tracks and
 * queued under the TuneIn source, starting at the tapped position. Then the player view opens and
 * this page closes.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.StationListAdapter;
import com.galsaza.queue.QueueManager;
import com.galsaza.utils.StationUtil;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
	final MyStationFragment outer;

	StationItemClickListener(MyStationFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position is used directly as the station index, because MyStationFragment adds no header
		// rows to this list.
		StationListAdapter adapter = (StationListAdapter) outer.listView.getAdapter();
		QueueManager.playTracks("TuneIn", "TuneIn", "", true, StationUtil.toTracks(adapter.getStations()), position);

		outer.openPlayView();
		outer.closePage();
	}
}
