/*
 * Finishes a preset save started by PresetCallback; either way it closes the wait dialog and shows
 * a toast. On failure it blanks fields a, c, e and f of the chosen entry and has the fragment's
 * presetManager reset that slot. On success it removes the old preset by oldUri and oldThumb and
 * has presetManager refresh the slot.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.queue.callback.ResponseCallback;

import org.teleal.cling.support.c.a.b.b;

import java.util.List;
import java.util.Map;

final class PresetResultCallback implements ResponseCallback {
	final PresetCallback presetCallback;
	final String oldUri;
	final String oldThumb;
	final List items;
	/**
	 * Position of the chosen slot in items, the same list PresetCallback changed.
	 */
	final int index;
	
	PresetResultCallback(PresetCallback cb, String oldUri, String oldThumb, List items, int index) {
		presetCallback = cb;
		this.oldUri = oldUri;
		this.oldThumb = oldThumb;
		this.items = items;
		this.index = index;
	}
	
	@Override
	public final void onFailure(Throwable error) {
		WAApplication.instance.showProgressDialog(presetCallback.owner.getActivity(), false, null);
		WAApplication.instance.showToast(presetCallback.owner.getActivity(), presetCallback.owner.getString(R.string.preset_failed));
		((b)items.get(index)).a = "";
		((b)items.get(index)).c = "";
		((b)items.get(index)).e = "";
		((b)items.get(index)).f = false;
		presetCallback.owner.presetManager.resetPreset((b)items.get(index), index);
	}

	@Override
	public final void onSuccess(Map data) {
		WAApplication.instance.showProgressDialog(presetCallback.owner.getActivity(), false, null);
		WAApplication.instance.showToast(presetCallback.owner.getActivity(), presetCallback.owner.getString(R.string.preset_ok));
		
		PresetManager.removeOldPreset(oldUri, oldThumb);		
		presetCallback.owner.presetManager.refreshPreset((b)items.get(index));
	}
}
