/*
 * Receives the station whose preset button was pressed in the radio station list.
 */
package com.galsaza.adapter.radio;

import com.galsaza.model.radio.AlbumItem;

/** Told when a station row's preset button is pressed. */
public interface OnPresetClickListener {
    void onPresetClick(AlbumItem station);
}
