/*
 * Called with the slot index and the current preset list chosen in the popup. It sets presetMode
 * to true before saveToPreset, whereas the slot buttons set it to false.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.adapter.PresetListener;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

/** A slot was chosen in the preset popup: the list is saved there. */
final class PresetSelectListener implements PresetListener {
    final DownloadDetailFragment fragment;

    PresetSelectListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPresetSelected(int index, List<b> presets) {
        fragment.presetMode = true;
        fragment.saveToPreset(index, presets);
    }
}
