package com.galsaza.view.pagesmsccontent.mymusic.download.album;

import com.galsaza.app.WAApplication;

/**
 * Failure path: ends a pending pull refresh and the wait opened by onPullRefresh, and shows again
 * the songs already loaded.
 */
final class RefreshCompleteTask
    implements Runnable
{

    final AlbumLoadCallback owner;

    RefreshCompleteTask(AlbumLoadCallback loadcallback)
    {
        owner = loadcallback;
    }

    @Override
    public final void run()
    {
        if (owner.fragment.listView.isRefreshing())
        {
            owner.fragment.listView.onRefreshComplete();
        }
        owner.fragment.setSongs(owner.fragment.songs);
        WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);
    }
}
