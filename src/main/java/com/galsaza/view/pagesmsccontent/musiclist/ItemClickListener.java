/*
 * Handles a tap on a result row according to fragment.searchType. For songs it queues the whole
 * result list starting at the tapped position and opens the play view. For albums and song lists
 * it builds a URL and shows a detail or download fragment in the R.id.vfrag container. The tapped
 * item is read from the adapter's current data, so position must index that list.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.api.SearchApi;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.musiclist.album.AlbumDetailFragment;
import com.galsaza.view.pagesmsccontent.musiclist.download.SongDownloadFragment;

final class ItemClickListener implements ItemClickCallback {

	final SearchFragment fragment;

	ItemClickListener(SearchFragment searchfragment) {
		super();
		fragment = searchfragment;
	}

	@Override
	public final void onItemClick(int position) {
		ResultListAdapter adapter = fragment.adapter;
		if (adapter != null) {
			AlbumInfo item = adapter.getData().get(position);
			if (fragment.searchType == 0) {
				QueueManager.playTracks(fragment.keyword,
						org.teleal.cling.support.c.a.e.a_2.d, "", false,
						adapter.getData(), position);
				fragment.openPlayView();
			} else if (fragment.searchType == 1) {
				AlbumDetailFragment df = new AlbumDetailFragment();
				// The URL is SearchApi.albumUrl followed by albumId; for example, albumId 42 gives
				// albumUrl + "42".
				String albumUrl = String.format(
						SearchApi.albumUrl + "%s", "" + item.albumId);
				df.bindData(item, true, albumUrl);
				FragmentNavigator
						.showFragment(fragment.getActivity(), R.id.vfrag, df, true);
			} else if (fragment.searchType == 2) {
				SongDownloadFragment downloadfragment = new SongDownloadFragment();
				// Song-list URLs use the item's description field, not albumId, as the identifier.
				String albumUrl = String.format(
						SearchApi.songListUrl + "%s",
						"" + item.description);
				downloadfragment.bindData(item, false, albumUrl);
				FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
						downloadfragment, true);
			}
		}
	}
}
