/*
 * Parses a text HTTP response into an AccessTokenInfo for a TokenListener. Each of access_token,
 * token_type and expires_in falls back to a default when its key is missing, so a body of {}
 * yields empty strings and an expiry of 0. Transport errors only reach the base handler, and the
 * listener is not told.
 */
package com.galsaza.auth;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.radio.AccessTokenInfo;

final class TokenCallback extends TextResponseHandler {

    // Instance Fields
    final TokenListener listener;

    TokenCallback(TokenListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response)
    {
        super.onResponse(response);
        AccessTokenInfo token = new AccessTokenInfo();
        try
        {
            JSONObject json = new JSONObject(response);
            if (json.has("access_token")) {
                token.accessToken = json.getString("access_token");
            } else {
                token.accessToken = "";
            }
            if (json.has("token_type")) {
                token.tokenType = json.getString("token_type");
            } else {
                token.tokenType = "";
            }
            if (json.has("expires_in")) {
                token.expiresIn = json.getLong("expires_in");
            } else {
                token.expiresIn = 0;
            }
            if (this.listener != null) {
                this.listener.onTokenReceived(token);
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON, or an expires_in that cannot be read as a long, ends here and
            // onTokenReceived is not called.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        super.onError(throwable);
    }
    
}
