package com.galsaza.view.pagesmsccontent.mymusic.download.album;

/**
 * Failure path: ends a pending pull refresh and shows again the songs already loaded.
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
    }
}
