/*
 * Receives each page requested by GenreTracksFragment and files it under owner.loadingTab,
 * whatever tab is selected now. Both outcomes first clear owner.loading and call finishLoading, so
 * the next request is accepted. A non-empty page sets the tab's total, adds its size to the tab's
 * count and appends its tracks before the whole list goes to updateAdapter. An empty or null page
 * only shows the empty view.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;

import java.util.List;

/**
 * Load callback for GenreTracksFragment. Each page is added to the tab it was requested for; a tab
 * chosen meanwhile is shown after it.
 */
final class GenreLoadCallback implements ContentLoadListener {

	final GenreTracksFragment owner;

	GenreLoadCallback(GenreTracksFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure() {
		owner.loading = false;
		owner.finishLoading();

		// Without a handler nothing can be posted, so the dialog is hidden here directly.
		// Otherwise the failure handling runs as LoadFailedRunnable on the handler's thread.
		if (owner.handler == null) {
			WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		} else {
			owner.handler.post(new LoadFailedRunnable(this));
		}
	}

	@Override
	public void onLoaded(String media, int total, List<TidalTrackInfo> track_info) {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		owner.loading = false;
		owner.finishLoading();

		// With no handler the page is dropped: the tab's lists and counters stay as they were.
		if (owner.handler != null) {
			if (owner.loadingTab == 0) {
				// data is loaded
				if (track_info != null && track_info.size() > 0) {
					owner.hideEmpty();
					// Total takes the reported total and Count grows by the page size. Example:
					// total 100 with pages of 20 gives Count 20, 40, ... 100.
					owner.tabOneTotal = total;
					owner.tabOneCount += track_info.size();
					// On the first page the received list object itself becomes the tab's list, so
					// later pages are added into the list the client returned.
					if (owner.tabOneTracks == null) {
						owner.tabOneTracks = track_info;
					} else {
						owner.tabOneTracks.addAll(track_info);
					}
					owner.updateAdapter(owner.tabOneTracks);
				} else {
					owner.showEmpty();
				}
			} else if (owner.loadingTab == 1) {
				if (track_info != null && track_info.size() > 0) {
					owner.hideEmpty();
					owner.tabTwoTotal = total;
					owner.tabTwoCount += track_info.size();
					if (owner.tabTwoTracks == null) {
						owner.tabTwoTracks = track_info;
					} else {
						owner.tabTwoTracks.addAll(track_info);
					}
					owner.updateAdapter(owner.tabTwoTracks);
				} else {
					owner.showEmpty();
				}
			} else if (owner.loadingTab == 2) {
				if (track_info != null && track_info.size() > 0) {
					owner.hideEmpty();
					owner.tabThreeTotal = total;
					owner.tabThreeCount += track_info.size();
					if (owner.tabThreeTracks == null) {
						owner.tabThreeTracks = track_info;
					} else {
						owner.tabThreeTracks.addAll(track_info);
					}
					owner.updateAdapter(owner.tabThreeTracks);
				} else {
					owner.showEmpty();
				}
			}
			// If another tab was chosen while this request ran, that tab is brought up now.
			if (owner.loadingTab != owner.tabIndex) {
				owner.showSelectedTab();
			}
		}
	}

}
