/*
 * Lets Collections.sort in SongListsSortRunnable order AlbumInfo entries so that the one with more
 * tracks comes first.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Orders by descending trackCount. Ties return 0 and keep their relative order under the stable
 * sort.
 */
final class SongListsComparator implements Comparator {

	final SongListsSortRunnable owner;

	// higher track count first
	@Override
	public final int compare(Object obj, Object obj1) {
		AlbumInfo albumold = (AlbumInfo) obj;
		AlbumInfo albumnew = (AlbumInfo) obj1;
		// Example: obj has 12 tracks and obj1 has 8, so this returns -1 and obj sorts ahead; equal
		// counts fall through to 0.
		if (albumnew.trackCount < albumold.trackCount)
			return -1;
		return albumnew.trackCount != albumold.trackCount
				&& albumnew.trackCount > albumold.trackCount ? 1 : 0;
	}

	SongListsComparator(SongListsSortRunnable sortRunnable) {
		super();
		owner = sortRunnable;
	}
}
