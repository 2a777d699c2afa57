package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

/**
 * Comparator for the song sort in TrackSortRunnable, ordering the same way as AlbumComparator;
 * ties return 0, so the stable Collections.sort keeps tied tracks in their merged order.
 */
final class TrackComparator implements Comparator {

	final TrackSortRunnable owner;

	TrackComparator(TrackSortRunnable tracksortrunnable) {
		super();
		owner = tracksortrunnable;
	}

	// higher track count first
	@Override
	public final int compare(Object obj, Object obj1) {
		AlbumInfo albumold = (AlbumInfo) obj;
		AlbumInfo albumnew = (AlbumInfo) obj1;
		// Example: obj and obj1 with 3 tracks each return 0.
		if (albumnew.trackCount < albumold.trackCount)
			return -1;
		return albumnew.trackCount != albumold.trackCount
				&& albumnew.trackCount > albumold.trackCount ? 1 : 0;
	}
}
