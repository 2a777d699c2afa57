/*
 * Handles the answer to a station preset save started from PresetSaveCallback, and reaches
 * MyStationFragment through outer.outer. It holds the slot list and index to update, plus the
 * previous name and art.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;
import java.util.Map;

/** Ends a station preset save: keeps the slot on success, blanks it again on failure. */
final class PresetSaveResultCallback implements ResponseCallback {
	final PresetSaveCallback outer;
	final String oldName;
	final String oldArt;
	final List<org.teleal.cling.support.c.a.b.b> slots;
	final int index;

	PresetSaveResultCallback(PresetSaveCallback outer, String oldName, String oldArt, List<org.teleal.cling.support.c.a.b.b> slots, int index) {
		this.outer = outer;
		this.oldName = oldName;
		this.oldArt = oldArt;
		this.slots = slots;
		this.index = index;
	}

	@Override
	public final void onFailure(Throwable error) {
		MyStationFragment fragment = outer.outer;
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_failed));
		// The slot's three string fields are emptied and its flag is set to false before the menu
		// redraws the slot at the same index.
		org.teleal.cling.support.c.a.b.b slot = slots.get(index);
		slot.a = "";
		slot.c = "";
		slot.e = "";
		slot.f = false;
		fragment.menu.resetPreset(slot, index);
	}

	@Override
	public final void onSuccess(Map response) {
		MyStationFragment fragment = outer.outer;
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_ok));
		// The old name and art go to PresetManager.removeOldPreset only after a successful save,
		// so a failed save leaves them untouched.
		PresetManager.removeOldPreset(oldName, oldArt);
		fragment.menu.refreshPreset(slots.get(index));
	}
}
