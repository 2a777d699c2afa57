/*
 * Static facade over TokenStorage: saveToken and loadToken just delegate, so they work without
 * getInstance, which lazily creates a stateless singleton. Only the access token string survives a
 * save and load round trip.
 */
package com.galsaza.auth;

import com.galsaza.model.radio.AccessTokenInfo;

public final class TokenManager {

    private static TokenManager instance = null;

    private TokenManager() {
        super();
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public static void saveToken(AccessTokenInfo token) {
        TokenStorage.saveToken(token);
    }

    public static AccessTokenInfo loadToken() {
        return TokenStorage.loadToken();
    }
    
}
