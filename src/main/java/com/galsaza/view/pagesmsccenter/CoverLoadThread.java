/*
 * Passes the message's data to the fragment's static cover handler on a thread of its own. Each
 * load needs a new instance, since a Thread can be started only once.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.message.MessageItem;

/** Builds the page's cover images from a cover message off the main thread (blurring is slow). */
final class CoverLoadThread extends Thread {
    final PlayControlFragment fragment;
    final MessageItem item;

    CoverLoadThread(PlayControlFragment fragment, MessageItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        PlayControlFragment.handleCoverBitmap(fragment, item.getData());
    }
}
