package com.galsaza.view.pagesmsccontent.mymusic.download.album;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.library.ArtistData;
import com.galsaza.queue.ListCallback;

import java.util.List;

/**
 * Receives the album track list loaded from the USB disk.
 */
final class AlbumLoadCallback implements ListCallback
{

    final AlbumFragment fragment;

    AlbumLoadCallback(AlbumFragment albumfragment)
    {
        fragment = albumfragment;
    }

    @Override
    public final void onFailure()
    {
        // The list update is posted to the handler. The toast is shown from the callback's own
        // thread.
        fragment.handler.post(new RefreshCompleteTask(this));
        WAApplication.instance.showToast(fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.sourcemanage_currentdownload_006));
    }

    @Override
    public final void onSuccess(List<ArtistData> list, int i)
    {
        // totalPages is set before posting, so the updater can compare it with currentPage.
        fragment.totalPages = i;
        // The page is dropped when the fragment has no handler.
        if (fragment.handler != null)
        {
            fragment.handler.post(new AlbumListUpdater(this, list));
        }
    }
}
