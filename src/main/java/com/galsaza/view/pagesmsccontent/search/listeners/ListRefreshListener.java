/*
 * Pull-to-refresh listener for SingerSongsFragment. With loadType 0 it advances searchPage when
 * hasSongs is set and calls loadSongs. With loadType 1 it advances albumPage when hasAlbums is set
 * and only posts RefreshCompleteTask.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

final class ListRefreshListener implements com.pulltorefresh.library.view.OnRefreshListener<ListView> {
	final SingerSongsFragment owner;

	ListRefreshListener(SingerSongsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		if (owner.loadType == 0) {
			if (owner.hasSongs)
				owner.searchPage++;
			owner.loadSongs();
		} else if (1 == owner.loadType) {
			if (owner.hasAlbums)
				owner.albumPage++;
			// No album load starts here, so the refresh state is ended through a posted task.
			owner.handler.post(new RefreshCompleteTask(this));
		}
	}
}
