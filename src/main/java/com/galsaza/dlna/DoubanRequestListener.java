/*
 * There is one method for each outcome, and the success call carries no data.
 */
package com.galsaza.dlna;

/** The speaker's answer to a Douban FM request. */
public interface DoubanRequestListener {
    void onSuccess();

    void onFailure();
}
