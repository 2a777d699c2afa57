/*
 * Receives a parsed profile, null on bad JSON, or a failure.
 */
package com.galsaza.tidal;

import com.galsaza.model.track.TrackInfo;

public abstract interface ProfileListener {

    public abstract void onProfileLoaded(TrackInfo profile);

    public abstract void onFailure();
}
