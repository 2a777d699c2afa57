/*
 * Final holder of an album title and cover address, both empty by default.
 */
package com.galsaza.model.xmly;

/**
 * The album a Ximalaya playlist belongs to.
 */
public final class XmlyTrackInfo {
	public String title = "";
	public String coverUrl = "";
}
