/*
 * Closes the app's progress dialog for a DownloadDetailFragment's activity by calling
 * showProgressDialog with false and no message.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.app.WAApplication;

/**
 * Hides the progress dialog.
 */
final class HideLoadingTask implements Runnable
{

    final DownloadDetailFragment fragment;

    HideLoadingTask(DownloadDetailFragment downloaddetailfragment)
    {
        fragment = downloaddetailfragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
