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
	 * songList holds the preset list and songIndex the selected slot, as passed by
	 * PresetClickListener.
	 */
	final PresetClickListener presetOwner;
	final String presetName;
	final String presetKey;
	final List songList;
	final int songIndex;
	PresetResultCallback(PresetClickListener presetOwner, String setName, String keyName, List songs, int index) {
		super();
		this.presetOwner = presetOwner;
		this.presetName = setName;
		this.presetKey = keyName;
		this.songList = songs;
		this.songIndex = index;
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		WAApplication.instance.showProgressDialog(this.presetOwner.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.presetOwner.fragment.getActivity(), this.presetOwner.fragment.getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.b.b) this.songList.get(this.songIndex)).a = "";
        ((org.teleal.cling.support.c.a.b.b) this.songList.get(this.songIndex)).c = "";
        ((org.teleal.cling.support.c.a.b.b) this.songList.get(this.songIndex)).e = "";
        ((org.teleal.cling.support.c.a.b.b) this.songList.get(this.songIndex)).f = false;
        this.presetOwner.fragment.presetManager.resetPreset((org.teleal.cling.support.c.a.b.b) this.songList.get(this.songIndex), this.songIndex);
	}

	@Override
	public final void onSuccess(Map paramMap) {
		WAApplication.instance.showProgressDialog(this.presetOwner.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.presetOwner.fragment.getActivity(), this.presetOwner.fragment.getString(R.string.preset_ok));
        PresetManager localPresetOperator = this.presetOwner.fragment.presetManager;
        // Removes the cache entry under the slot's previous name and key path before showing the
        // new preset.
        PresetManager.removeOldPreset(this.presetName, this.presetKey);
        this.presetOwner.fragment.presetManager.refreshPreset((org.teleal.cling.support.c.a.b.b) this.songList.get(this.songIndex));
	}

}
