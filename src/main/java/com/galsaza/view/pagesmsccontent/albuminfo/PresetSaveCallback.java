/*
 * Receives the device's reply to a preset save and updates the open preset popup. The slot at
 * index in the shared list has already been overwritten with the new station when this runs. On
 * success the previous id and image are passed to PresetManager.removeOldPreset and the popup
 * redraws the slot. On failure the slot's fields are blanked and the popup resets that slot.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;
import java.util.Map;

final class PresetSaveCallback implements ResponseCallback {
	
	// properties
	final StationDetailsFragment fragment;
	/**
	 * Previous id and image of the slot, captured before it was overwritten.
	 */
	final String itemId;
	final String imageUrl;
	final List list;
	final int index;
	
	
	PresetSaveCallback(StationDetailsFragment owner, String itemId, String imageUrl, List list, int index) {
		this.fragment = owner;
		this.itemId = itemId;
		this.imageUrl = imageUrl;
		this.list = list;
		this.index = index;
	}

	@Override
	public final void onFailure(Throwable error) {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_failed));
		((org.teleal.cling.support.c.a.b.b)this.list.get(this.index)).a = "";
		((org.teleal.cling.support.c.a.b.b)this.list.get(this.index)).c = "";
		((org.teleal.cling.support.c.a.b.b)this.list.get(this.index)).e = "";
		((org.teleal.cling.support.c.a.b.b)this.list.get(this.index)).f = false;
		// fragment.popup is read when the reply arrives, so a click made in the meantime points
		// this at the newer popup.
		fragment.popup.resetPreset((org.teleal.cling.support.c.a.b.b)this.list.get(this.index), index);
	}

	@Override
	public final void onSuccess(Map response) {
		WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
		WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.preset_ok));
		PresetManager.removeOldPreset(this.itemId, this.imageUrl);
		this.fragment.popup.refreshPreset((org.teleal.cling.support.c.a.b.b)this.list.get(this.index));
	}
	
}
