/*
 * Refreshes the detail fragment's list through DownloadDetailFragment.notifyAdapter, packaged as a
 * Runnable that can be queued.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

final class FragmentHideRunnable implements Runnable {
    final DownloadDetailFragment fragment;

    FragmentHideRunnable(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DownloadDetailFragment.notifyAdapter(fragment);
    }
}
