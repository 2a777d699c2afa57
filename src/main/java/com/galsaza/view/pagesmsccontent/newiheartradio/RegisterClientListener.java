/*
 * Listener used for iHeartRadio registration on behalf of NActLoginIheartRadio; it stores the
 * activity it was built for.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.iheart.RegisterListener;

final class RegisterClientListener implements RegisterListener {
    final NActLoginIheartRadio activity;

    RegisterClientListener(NActLoginIheartRadio activity) {
        this.activity = activity;
    }

    /**
     * Registration errors are ignored, and the login screen stays usable.
     */
    @Override
    public final void onError() {

    }
}
