/*
 * AccountApi.login calls exactly one of these for each sign-in attempt.
 */
package com.galsaza.iheart;

/** The end of an iHeartRadio sign-in. */
public interface LoginListener {
    void onLoggedIn();

    void onError();
}
