/*
 * Completes a preset save started by PresetClickListener. Both outcomes hide the progress dialog
 * and show a toast. On failure, the selected slot in the shared list is blanked (a, c and e
 * emptied, f false) and handed to the fragment's presetManager to reset. On success, the cache
 * entry for the slot's former name and image is removed, and the slot, which already holds the new
 * values, is refreshed.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;
import java.util.Map;

/**
 * 设置项操作回调
 */
@SuppressWarnings("rawtypes")
final class PresetResultCallback implements ResponseCallback {
	/**
	 * presets and slot are the preset list and the selected slot, as passed by
	 * PresetClickListener.
	 */
	final PresetClickListener presetOwner;
	/**
	 * Name and image that the slot held before PresetClickListener overwrote it; only onSuccess
	 * uses them.
	 */
	final String presetName;
	final String presetImage;
	/**
	 * The same list object the listener changed, so the edits in onFailure affect every holder of
	 * that list; slot must be a valid index into it.
	 */
	final List presets;
	final int slot;
	PresetResultCallback(PresetClickListener presetOwner, String setName, String image, List list, int index) {
		super();
		this.presetOwner = presetOwner;
		this.presetName = setName;
		this.presetImage = image;
		this.presets = list;
		this.slot = index;
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		WAApplication.instance.showProgressDialog(this.presetOwner.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.presetOwner.fragment.getActivity(), this.presetOwner.fragment.getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.b.b) this.presets.get(this.slot)).a = "";
        ((org.teleal.cling.support.c.a.b.b) this.presets.get(this.slot)).c = "";
        ((org.teleal.cling.support.c.a.b.b) this.presets.get(this.slot)).e = "";
        ((org.teleal.cling.support.c.a.b.b) this.presets.get(this.slot)).f = false;
        // presetManager is read when this runs, so if showPresetDialog was called again in the
        // meantime, the reset goes to the newer manager.
        this.presetOwner.fragment.presetManager.resetPreset((org.teleal.cling.support.c.a.b.b) this.presets.get(this.slot), this.slot);
	}

	@Override
	public final void onSuccess(Map paramMap) {
		WAApplication.instance.showProgressDialog(this.presetOwner.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.presetOwner.fragment.getActivity(), this.presetOwner.fragment.getString(R.string.preset_ok));
        // Removes the cache entry under the slot's previous name and image before showing the
        // new preset.
        PresetManager.removeOldPreset(this.presetName, this.presetImage);
        this.presetOwner.fragment.presetManager.refreshPreset((org.teleal.cling.support.c.a.b.b) this.presets.get(this.slot));
	}

}
