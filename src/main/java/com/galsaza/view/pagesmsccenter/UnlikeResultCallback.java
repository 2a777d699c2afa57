/*
 * A LikeResultCallback fixed to the unlike case by passing false to its constructor.
 */
package com.galsaza.view.pagesmsccenter;

final class UnlikeResultCallback extends LikeResultCallback {
    UnlikeResultCallback(PlayControlFragment fragment) {
        super(fragment, false);
    }
}
