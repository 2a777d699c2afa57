/*
 * Holds an XmlySong list and an XmlyTrackInfo. setTracks keeps the caller's list itself, not a
 * copy.
 */
package com.galsaza.model.xmly;

import java.util.List;

public final class XmlyPlaylist {
	List<XmlySong> tracks;
	private XmlyTrackInfo track;

	public final List<XmlySong> getTracks() {
		return tracks;
	}

	public final void setTrack(XmlyTrackInfo track) {
		this.track = track;
	}

	public final void setTracks(List<XmlySong> trks) {
		tracks = trks;
	}
}
