/*
 * Maps an XmlySong onto an AlbumInfo, copying artist into creator as well and converting the
 * duration text to milliseconds.
 */
package com.galsaza.model.xmly;

import com.galsaza.model.AlbumInfo;

public final class XmlyConverter {
	/**
	 * Treats the text as seconds, so "2.5" gives 2500. Null or unparsable text gives 0.
	 */
	public static int parseMillis(String text) {
		int val = 0;
		try {
			val = (int) (Float.parseFloat(text) * 1000);
		} catch (Exception e) {
		}
		return val;
	}

	public static AlbumInfo toAlbumInfo(XmlySong track) {
		AlbumInfo s = new AlbumInfo();

		s.album = track.albumName;
		s.albumArtUri = track.coverUrl;
		s.artist = track.artist;
		s.creator = s.artist;
		s.title = track.title;
		s.playUri = track.playUri;
		s.sourceType = "Ximalaya";
		s.duration = parseMillis(track.durationText);

		return s;
	}
}
