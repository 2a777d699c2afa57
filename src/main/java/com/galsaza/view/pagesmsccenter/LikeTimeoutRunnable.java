/*
 * Makes the same showProgressDialog call with false as both outcomes of LikeResultCallback, so
 * whichever comes first, reply or timeout, closes the dialog.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

/** The like request took too long: the wait dialog goes away. */
class LikeTimeoutRunnable implements Runnable {
    final PlayControlFragment fragment;

    LikeTimeoutRunnable(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
