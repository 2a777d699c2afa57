/*
 * A single callback; presets is a List of org.teleal.cling.support.c.a.b.b entries.
 */
package com.galsaza.adapter;

import java.util.List;

/** Told which of the speaker's preset slots the user chose; presets is the whole slot list. */
public interface PresetListener {
    void onPresetSelected(int slot, List<org.teleal.cling.support.c.a.b.b> presets);
}
