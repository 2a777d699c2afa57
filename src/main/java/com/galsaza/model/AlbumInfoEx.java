/*
 * Adds three fields to AlbumInfo, which start at 0, an empty string and false.
 */
package com.galsaza.model;

/**
 * A radio track with its extras: the track number at the radio (extraNumber), the channel
 * (extraText) and whether the listener likes it (extraFlag).
 */
public class AlbumInfoEx extends AlbumInfo
{
    public long extraNumber = 0;
    public String extraText = "";
    public boolean extraFlag = false;
}
