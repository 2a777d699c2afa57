/*
 * Saves the fragment's selected station into the preset slot the user picked. It first refuses a
 * title that a different slot already holds. It then overwrites the chosen slot's fields with the
 * station's data and marks the station as coming from TuneIn. Finally it asks the fragment to save
 * the list, passing a result callback.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class PresetSaveCallback implements PresetListener {

	final MyStationFragment outer;

	PresetSaveCallback(MyStationFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onPresetSelected(int index, List<org.teleal.cling.support.c.a.b.b> stations) {
		if (this.outer.selectedStation == null) {
			return;
		}

		// AVOID duplicate
		for (int i = 0; i < stations.size(); ++i) {
			if (org.teleal.cling.support.c.a.e.b.c(stations.get(i).e)) {
				if (org.teleal.cling.support.c.a.e.e.a(this.outer.selectedStation.title).equals(stations.get(i).a)) {
					if (!org.teleal.cling.support.c.a.e.e.a(this.outer.selectedStation.title).equals(stations.get(index).a)) {
						WAApplication.instance.showToast(this.outer.getActivity(), this.outer.getString(R.string.preset_exists));
						return;
					}
				}
			}
		}

		org.teleal.cling.support.c.a.d.b builder = new org.teleal.cling.support.c.a.d.b();

		// name and art are read before the slot is overwritten below, so the result callback
		// receives the slot's previous values.
		String name = stations.get(index).a;
		String art = stations.get(index).c;
		String sourceType = stations.get(index).e;
		if (org.teleal.cling.support.c.a.e.b.i(sourceType) || org.teleal.cling.support.c.a.e.b.d(sourceType)) {
			builder.a("");
		} else {
			builder.a(name);
		}

		// The chosen slot object is changed in place, so the stations list passed to savePreset
		// already carries the new values.
		org.teleal.cling.support.c.a.b.b save = stations.get(index);
		save.a = org.teleal.cling.support.c.a.e.e.a(this.outer.selectedStation.title);
		save.c = this.outer.selectedStation.albumArtUri;
		save.e = "TuneIn";
		save.f = true;
		save.b = org.teleal.cling.support.c.a.e.e.a(this.outer.selectedStation.playUri);

		// info is the same object as selectedStation, so these assignments also change the
		// fragment's selected station.
		AlbumInfo info = this.outer.selectedStation;
		info.creator = "TuneIn";
		info.artist = info.creator;
		info.playUri = this.outer.selectedStation.playUri;
		info.sourceType = "TuneIn";

		save.d = org.teleal.cling.support.c.a.e.d.a(info, true);

		this.outer.showPresetProgress();

		this.outer.savePreset(builder, stations, new PresetSaveResultCallback(this, name, art, stations, index));
	}
}
