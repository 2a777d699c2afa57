/*
 * Persists the access token in SharedPreferences opened once in the static initializer, so
 * WAApplication.instance must exist before first use.
 */
package com.galsaza.auth;

import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.radio.AccessTokenInfo;

final class TokenStorage {

    final static SharedPreferences preferences;

    static {
        preferences = WAApplication.instance.getSharedPreferences("qingting_shared", 0);
    }

    public static AccessTokenInfo loadToken() {
        AccessTokenInfo token = new AccessTokenInfo();
        // Only accessToken is restored; the other AccessTokenInfo fields keep their defaults.
        token.accessToken = preferences.getString("EXT_Access_Token", "");
        return token;
    }

    public static void saveToken(AccessTokenInfo token) {
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously before returning.
        editor.putString("EXT_Access_Token", token.accessToken).commit();
    }
    
}
