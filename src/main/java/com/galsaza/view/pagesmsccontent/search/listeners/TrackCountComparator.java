/*
 * A comparator that casts both arguments to AlbumInfo, so sorting a list that holds anything else
 * throws ClassCastException.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Song比较器
 */
@SuppressWarnings("rawtypes")
final class TrackCountComparator implements Comparator {
	final SongListUpdater sortOwner;
	TrackCountComparator(SongListUpdater sortOwner) {
		super();
		this.sortOwner = sortOwner;
	}

	/**
	 * Orders by trackCount, highest first. Equal counts return 0, and since Collections.sort is
	 * stable they keep their merge order.
	 */
	@Override
	public final int compare(Object object1, Object object2) {
		AlbumInfo ai1 = (AlbumInfo) object1;
		AlbumInfo ai2 = (AlbumInfo) object2;
		// Example: counts 12 and 5 give -1, so 12 sorts first. Counts 5 and 12 give 1.
		if (ai2.trackCount < ai1.trackCount) {
			return -1;
		} else if (ai2.trackCount != ai1.trackCount) {
			if (ai2.trackCount > ai1.trackCount) {
				return 1;
			}
		}
		return 0;
	}
}
