package com.galsaza.model.track;

/**
 * Adds lyric, subtitle, description and live fields on top of the Tidal playlist fields.
 */
public final class ExtendedTrackInfo extends TidalTrackInfo {


    /**
     * lyric url
     */
    public String lyricUrl = "";

    /**
     * The subtitle for the track.
     */
    public String subtitle = "";

    /**
     * When the playlist was last updated.
     */
    public String lastUpdated = "";

    /**
     * is live
     */
    public boolean live = false;

}
