/*
 * Receives the AccessTokenInfo that TokenCallback builds from a response.
 */
package com.galsaza.auth;

import com.galsaza.model.radio.AccessTokenInfo;

public abstract interface TokenListener {

    public abstract void onTokenReceived(AccessTokenInfo token);
    
}
