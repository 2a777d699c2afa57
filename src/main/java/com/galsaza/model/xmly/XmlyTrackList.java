/*
 * Serializable titled list of XmlySong. setTracks stores the given list reference, so later
 * changes by the caller show through.
 */
package com.galsaza.model.xmly;

import java.io.Serializable;
import java.util.List;

/**
 * 单曲列表
 *
 */
public final class XmlyTrackList implements Serializable {
	public String title = "";
	List<XmlySong> tracks;

	public final List<XmlySong> getTracks() {
		return tracks;
	}

	public final void setTracks(List<XmlySong> trks) {
		tracks = trks;
	}
}
