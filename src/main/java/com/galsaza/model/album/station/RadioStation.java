/*
 * RadioAlbumItem.toAlbumInfo does not copy stationName into the AlbumInfo.
 */
package com.galsaza.model.album.station;

import com.galsaza.model.radio.RadioAlbumItem;

/** An iHeartRadio station: its tracks are shown and queued under stationName. */
public class RadioStation extends RadioAlbumItem {
    public String stationName = "";
}
