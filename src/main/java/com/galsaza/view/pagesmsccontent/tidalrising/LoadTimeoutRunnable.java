/*
 * When run, closes the progress dialog for the rising fragment's activity. It neither cancels the
 * load nor shows the empty view.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import com.galsaza.app.WAApplication;

/**
 * Hides the wait dialog when the rising page has not answered in time.
 */
final class LoadTimeoutRunnable implements Runnable {
    final TidalRisingFragment fragment;

    LoadTimeoutRunnable(TidalRisingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
