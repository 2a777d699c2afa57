/*
 * Final record of one track's display and playback fields, each an empty string by default rather
 * than null.
 */
package com.galsaza.model.xmly;

/**
 * One Ximalaya track as the Ximalaya lists give it; durationText is seconds as text.
 */
public final class XmlySong {
	public String albumName = "";
	public String coverUrl = "";
	public String artist = "";
	public String title = "";
	public String playUri = "";
	public String durationText = "";
}
