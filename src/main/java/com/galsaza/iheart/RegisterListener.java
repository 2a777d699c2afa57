/*
 * AccountApi.registerClient calls onError only when the request fails; a success calls nothing.
 */
package com.galsaza.iheart;

/** Told when registering this app as an iHeartRadio client failed. */
public interface RegisterListener {
    void onError();
}
