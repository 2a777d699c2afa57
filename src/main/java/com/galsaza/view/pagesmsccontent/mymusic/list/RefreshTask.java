package com.galsaza.view.pagesmsccontent.mymusic.list;

/**
 * Redraws the current rows and the empty state without loading again. The null check covers a hide
 * event that arrives before initViews has built the adapter.
 */
final class RefreshTask implements Runnable {
    @Override
    public final void run() {
        if (fragment.adapter != null) {
            fragment.adapter.setBusy(false);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyState(false);
        }
    }

    RefreshTask(BaseMusicListFragment basemusiclistfragment) {
        fragment = basemusiclistfragment;
    }

    final BaseMusicListFragment fragment;
}
