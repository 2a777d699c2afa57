/*
 * Bridges the authenticate request to a LoginListener: the success map's "Result" text goes
 * through AccountService.parseMessage to onLoginResult, and a transport failure becomes onFailure.
 */
package com.galsaza.tidal;

import java.util.Map;

import com.galsaza.model.track.BaseInfo;
import com.galsaza.queue.callback.ResponseCallback;

final class LoginMessageCallback implements ResponseCallback {

    final AccountService outer;
    final LoginListener listener;

    LoginMessageCallback(AccountService service, LoginListener listener) {
        super();
        this.outer = service;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Throwable exception) {
        if (this.listener != null) {
            LoginListener loginListener = this.listener;
            new Exception("User Login Failed.");
            loginListener.onFailure();
        }
    }

    @Override
    public final void onSuccess(Map response) {
        String msg = null;
        // With no listener the response is not read at all.
        if (this.listener != null) {
            msg = response.get("Result").toString();
            // A parse failure arrives as a null result, not as onFailure.
            BaseInfo message = AccountService.parseMessage(msg);
            this.listener.onLoginResult(message);
        }
    }

}
