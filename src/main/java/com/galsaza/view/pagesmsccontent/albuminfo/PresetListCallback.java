/*
 * Handles the slot the user picks in the preset popup for the station clicked in the list. It
 * refuses the pick when the station's key already sits in a different slot. Otherwise it builds a
 * save request, overwrites the chosen slot in the shared list with the station's data, and passes
 * the request to savePreset. The PresetSaveCallback it attaches keeps the slot's previous id and
 * image.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;

import java.util.List;

final class PresetListCallback implements PresetListener {
	
	// properties
	final PresetClickListener owner;
	final AlbumItem station;
	
	// instantiation
	PresetListCallback(PresetClickListener listener, AlbumItem item) {
		owner = listener;
		station = item;
	}
	
	@Override
	public final void onPresetSelected(final int index, final List<org.teleal.cling.support.c.a.b.b> list) {
		// One key serves three steps: the duplicate check, the request and the slot's new id.
		String presetKey = station.id + "_#~qingting";
		int k = 0;
		// refuse a station that is already stored in another preset slot
		while (true) {
			if (k >= list.size()) {
				break;
			}
			org.teleal.cling.support.c.a.b.b item = list.get(k);
			String newPreset = org.teleal.cling.support.c.a.e.e.a(presetKey);
			// Example: the station sits in slot 1 and the user picks slot 2. At k = 1 the values
			// match, slot 2 differs, so the toast shows and nothing is saved. Picking slot 1
			// itself passes and saves again.
			if (newPreset.equals(item.a)) {
				newPreset = org.teleal.cling.support.c.a.e.e.a(presetKey);
				item = list.get(index);
				if (!newPreset.equals(item.a)) {
					WAApplication.instance.showToast(owner.owner.getActivity(), owner.owner.getString(R.string.preset_exists));
					return;
				}
			}
			k = k + 1;
		}
		owner.owner.showPresetProgress();
		org.teleal.cling.support.c.a.d.b presetRequest = new org.teleal.cling.support.c.a.d.b(presetKey, "Qingtingfm");
		// Read before the slot is overwritten below, so the save callback still gets the previous
		// values.
		String oldPresetId = list.get(index).a;
		String oldPresetImage = list.get(index).c;
		String sourcename = list.get(index).e;
		if (org.teleal.cling.support.c.a.e.b.i(sourcename) || org.teleal.cling.support.c.a.e.b.d(sourcename)) {
			presetRequest.a("");
		} else {
			presetRequest.a(oldPresetId);
		}
		
		org.teleal.cling.support.c.a.b.b preset = list.get(index);
		preset.a = org.teleal.cling.support.c.a.e.e.a(presetKey);
		preset.f = true;
		preset.c = station.thumbs.get("large_thumb");
		preset.b = org.teleal.cling.support.c.a.e.e.a(station.title);
		preset.e = "Qingtingfm";
		// station must be a RadioAlbumItem, or this cast throws ClassCastException.
		preset.d = org.teleal.cling.support.c.a.e.d.a(RadioAlbumItem.toAlbumInfo((RadioAlbumItem)station), true);
		owner.owner.showPresetProgress();
		owner.owner.savePreset(presetRequest, list, new PresetSaveCallback(owner.owner, oldPresetId, oldPresetImage, list, index));
	}

}
