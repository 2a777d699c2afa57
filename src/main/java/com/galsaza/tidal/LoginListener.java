/*
 * Gets a parsed login result, null on bad JSON, or a failure.
 */
package com.galsaza.tidal;

import com.galsaza.model.track.BaseInfo;

public abstract interface LoginListener {

    public abstract void onLoginResult(BaseInfo result);

    public abstract void onFailure();
}
