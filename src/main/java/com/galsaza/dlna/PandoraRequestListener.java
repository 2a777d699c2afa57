/*
 * onSuccess passes one value of type c, and onFailure passes nothing.
 */
package com.galsaza.dlna;

import org.teleal.cling.support.c.a.a.c.c;

/** The speaker's answer to a Pandora request: the station it plays. */
public interface PandoraRequestListener {
    void onSuccess(c station);

    void onFailure();
}
