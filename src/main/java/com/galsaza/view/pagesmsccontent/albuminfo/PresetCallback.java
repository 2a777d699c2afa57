/*
 * Saves this album into a preset slot picked in PresetManager. It refuses the pick when another
 * slot already holds the album's key. Otherwise it builds a new preset item, overwrites the chosen
 * slot's list entry with the album's key, source name and thumb, and passes all loaded rows to
 * savePreset. PresetResultCallback gets the slot's previous values along with the result.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;

import org.teleal.cling.support.c.a.b.b;

import java.util.ArrayList;
import java.util.List;

final class PresetCallback implements PresetListener {
	final AlbumDetailFragment owner;
	PresetCallback(AlbumDetailFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public final void onPresetSelected(int i, List<b> presets) {
		String sourceName = "Qingtingfm";
		// key identifying this album among the presets
		String source = owner.album.title + "_#~qingting";
		// A match in the chosen slot itself is allowed. Example: if the key is in slot 2, picking
		// slot 2 goes ahead, but picking slot 4 shows preset_exists.
		for (int k = 0; k < presets.size(); ++k) {
			if (source.equals(presets.get(k).a) 
					&& !source.equals(presets.get(i).a)) {
				WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.preset_exists));
				return;
			}
		}
	
		AlbumListAdapter adapter = owner.getAlbumAdapter();
		
		if (adapter != null) {
			org.teleal.cling.support.c.a.d.b presetItem = new org.teleal.cling.support.c.a.d.b(source, sourceName);
			presetItem.i = 0;
			presetItem.j = 0;
			
			// The slot's old values are read before the list entry is overwritten below.
			String oldUri = presets.get(i).a;
			String oldThumb = presets.get(i).c;
			String oldSubtype = presets.get(i).e;
			
			if (org.teleal.cling.support.c.a.e.b.i(oldSubtype) || org.teleal.cling.support.c.a.e.b.d(oldSubtype)) {
				presetItem.a("");
			} else {
				presetItem.a(oldUri);	
			}
			
			
			presets.get(i).a = source;
			presets.get(i).e = sourceName;
			presets.get(i).c = owner.album.thumbs.get("large_thumb");
			presets.get(i).f = false;
			owner.showPresetProgress();
			
			int count = adapter.getItems() == null ? 0 : adapter.getItems().size();
			List<AlbumInfo> items = new ArrayList<AlbumInfo>();
			for (int j = 0; j < count; ++j) {
				AlbumItem item = adapter.getItems().get(j);
				if (item != null) {
					AlbumInfo info = RadioAlbumItem.toAlbumInfo((RadioAlbumItem)item);
					items.add(info);
				}
			}

			owner.savePreset(presetItem, items, presets, new PresetResultCallback(this, oldUri, oldThumb, presets, i));
		}
	}
}
