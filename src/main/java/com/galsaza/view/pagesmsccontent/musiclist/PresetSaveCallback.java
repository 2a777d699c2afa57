/*
 * Handles the reply to a preset save started from SearchPresetCallback. Both outcomes close the
 * progress dialog and show a toast. On failure it blanks the entry at position in songs and passes
 * it to the fragment's presetManager.resetPreset. On success it removes the preset identified by
 * oldId and oldPath and refreshes the entry.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.b.b;

final class PresetSaveCallback implements ResponseCallback {
	final SearchPresetCallback owner;
	final String oldId;
	final String oldPath;
	/**
	 * position indexes into songs, and both callbacks read the entry there, so the list must still
	 * hold that index when the reply arrives.
	 */
	final List songs;
	final int position;

	PresetSaveCallback(SearchPresetCallback callback, String id, String path, List list, int index) {
		owner = callback;
		oldId = id;
		oldPath = path;
		songs = list;
		position = index;
	}

	@Override
	public final void onFailure(Throwable error) {
		WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);
		WAApplication.instance.showToast(owner.fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.preset_failed));
		((b) songs.get(position)).a = "";
		((b) songs.get(position)).c = "";
		((b) songs.get(position)).e = "";
		((b) songs.get(position)).f = false;
		owner.fragment.presetManager.resetPreset((b) songs.get(position), position);
	}

	@Override
	public final void onSuccess(Map map) {
		WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);
		WAApplication.instance.showToast(owner.fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.preset_ok));
		// The old preset is removed only after a successful save, so a failed save leaves it in
		// place.
		PresetManager.removeOldPreset(oldId, oldPath);
		owner.fragment.presetManager.refreshPreset((b) songs.get(position));
	}
}
