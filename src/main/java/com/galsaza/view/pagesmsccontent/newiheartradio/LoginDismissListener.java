package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.iheart.RegisterListener;

final class LoginDismissListener implements RegisterListener {
    final NActLoginIheartRadio activity;

    LoginDismissListener(NActLoginIheartRadio activity) {
        this.activity = activity;
    }

    /**
     * Registration errors are ignored, and the login screen stays usable.
     */
    @Override
    public final void onError() {

    }
}
