/*
 * Turns the Douban request's result into UI work. On success and on failure it posts its UI step
 * to the menu fragment's handler and then closes the wait dialog directly. showFailure is shared
 * with other radio callbacks, each of which passes its own station name.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.dlna.DoubanRequestListener;

/**
 * Receives the result of requestDouban: the player page on success, a message on failure; the
 * wait dialog goes away either way.
 */
final class DoubanCallback implements DoubanRequestListener {
    final LeftMenuFragment owner;

    DoubanCallback(LeftMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.handler.post(new Runnable() {
            public void run() {
                owner.openPlayView();
            }
        });
        // Called directly rather than through the handler, so the dialog is closed on the thread
        // that delivers the result.
        WAApplication.instance.showProgressDialog(owner.activity, false, null);
    }

    @Override
    public void onFailure() {
        owner.handler.post(new Runnable() {
            public void run() {
                showFailure(owner, "Douban FM");
            }
        });
        WAApplication.instance.showProgressDialog(owner.activity, false, null);
    }

    static void showFailure(LeftMenuFragment menu, String radio) {
        Activity activity = menu.activity;
        // A null activity skips the message.
        if (activity != null) {
            WAApplication.instance.showToast(activity, activity.getString(R.string.main_radio_failed, radio));
        }
    }
}
