package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.adapter.radio.OnPresetClickListener;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.view.devicemanage.PresetManager;

final class PresetClickListener implements OnPresetClickListener {
	
	final StationDetailsFragment owner;
	
	// instantiation
	PresetClickListener(StationDetailsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onPresetClick(final AlbumItem station) {
		// Each click makes a new PresetManager that replaces the previous one. Its listener is set
		// before loadPresets fetches the presets and shows it.
		owner.popup = new PresetManager(owner.getActivity());
		owner.popup.setPresetName(station.title);
		owner.popup.setPresetListener(new PresetListCallback(this, station));
		owner.loadPresets();
	}
	
}
