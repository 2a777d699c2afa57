/*
 * A LikeTimeoutRunnable under its own type for the unlike request; it adds no behaviour.
 */
package com.galsaza.view.pagesmsccenter;

final class UnlikeTimeoutRunnable extends LikeTimeoutRunnable {
    UnlikeTimeoutRunnable(PlayControlFragment fragment) {
        super(fragment);
    }
}
