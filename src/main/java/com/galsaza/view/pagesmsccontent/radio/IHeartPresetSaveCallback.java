/*
 * Handles the result of the preset save that IHeartPresetSaveListener starts. It keeps the slot's
 * values from before the overwrite (presetName and presetImage), plus the shared preset list and
 * the slot index. Both outcomes hide the progress dialog and show a toast. Failure blanks the slot
 * and calls resetPreset. Success passes the old values to removeOldPreset and calls refreshPreset
 * with the updated slot entry.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;
import java.util.Map;

final class IHeartPresetSaveCallback implements ResponseCallback {
    final IHeartPresetSaveListener parent;
    /**
     * Holds the slot's a and c values as read before the listener overwrote them.
     */
    final String presetName;
    final String presetImage;
    final List presets;
    final int position;

    IHeartPresetSaveCallback(IHeartPresetSaveListener parent, String presetName,
                          String presetImage, List presets, int position) {
        this.parent = parent;
        this.presetName = presetName;
        this.presetImage = presetImage;
        this.presets = presets;
        this.position = position;
    }

    @Override
    public final void onFailure(Throwable error) {
        WAApplication.instance.showProgressDialog(parent.fragment.getActivity(), false, null);
        WAApplication.instance
            .showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.b.b) presets.get(position)).a = "";
        ((org.teleal.cling.support.c.a.b.b) presets.get(position)).c = "";
        ((org.teleal.cling.support.c.a.b.b) presets.get(position)).e = "";
        ((org.teleal.cling.support.c.a.b.b) presets.get(position)).f = false;
        parent.fragment.presetManager.resetPreset(
            (org.teleal.cling.support.c.a.b.b) presets.get(position), position);
    }

    @Override
    public final void onSuccess(Map map) {
        WAApplication.instance.showProgressDialog(parent.fragment.getActivity(), false, null);
        WAApplication.instance
            .showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.preset_ok));
        // Receives the replaced slot's earlier values, not the newly saved channel's.
        PresetManager.removeOldPreset(presetName, presetImage);
        parent.fragment.presetManager.refreshPreset((org.teleal.cling.support.c.a.b.b) presets.get(position));
    }
}
