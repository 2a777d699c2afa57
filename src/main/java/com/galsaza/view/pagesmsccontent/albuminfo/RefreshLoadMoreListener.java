/*
 * Pull handling for the album list: pulling down only stops image loads and ends the animation,
 * and pulling up asks for the next page.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.adapter.album.AlbumListAdapter;

final class RefreshLoadMoreListener implements com.pulltolist.pulltorefresh.OnRefreshListener {
	final AlbumDetailFragment fragment;
	RefreshLoadMoreListener(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onRefresh(final PullToRefreshLayout p) {
		if (fragment.imageLoader != null) fragment.imageLoader.cancelAll();
		
		p.refreshCompleted();
		
		AlbumListAdapter adapter = fragment.getAlbumAdapter();
		if (adapter != null) adapter.setScrolling(false);
    }

    @Override
    public final void onLoadMore(final PullToRefreshLayout p) {
    	// pageIndex advances only after a non-empty page; otherwise loadPage asks for the same
    	// page again, and a running request makes it return.
    	if (fragment.hasMore) ++fragment.pageIndex;
    	fragment.loadPage();
    }
}
