/*
 * Bridges the fetchUserProfile request to a ProfileListener: the success map's "Result" text goes
 * through AccountService.parseProfile to onProfileLoaded, and a transport failure becomes
 * onFailure.
 */
package com.galsaza.tidal;

import java.util.Map;

import com.galsaza.model.track.TrackInfo;
import com.galsaza.queue.callback.ResponseCallback;

final class UserProfileCallback implements ResponseCallback {

    final AccountService outer;
    final ProfileListener listener;

    UserProfileCallback(AccountService service, ProfileListener listener) {
        super();
        this.outer = service;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Throwable exception) {
        if (this.listener != null) {
            ProfileListener profileListener = this.listener;
            new Exception("Get User Info Failed.");
            profileListener.onFailure();
        }
    }

    @Override
    public final void onSuccess(Map response) {
        String msg = null;
        if (this.listener != null) {
            // Assumes the map holds "Result".
            msg = response.get("Result").toString();
            // Null on bad JSON; "not login" or "action timeout" still arrive here as a profile
            // with only id set.
            TrackInfo profile = AccountService.parseProfile(msg);
            this.listener.onProfileLoaded(profile);
        }
    }

}
