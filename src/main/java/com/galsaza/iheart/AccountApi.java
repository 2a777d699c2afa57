/*
 * Sends form POSTs to the iHeartRadio account endpoints under baseUrl, each carrying this device's
 * ANDROID_ID as deviceId. login reports one outcome to its listener: onLoggedIn when the reply is
 * JSON with a sessionId, and onError otherwise. registerClient reports failures only.
 */
package com.galsaza.iheart;

import android.provider.Settings;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpRequests;
import com.galsaza.http.TextResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/** iHeartRadio's account service: sign-in and this app's client registration. */
public final class AccountApi {
    /** Address of the service (a setting; tests point it at a stand-in). */
    public static String baseUrl = "https://api.iheart.com/";

    private AccountApi() {
    }

    public static void login(String account, String password, final LoginListener listener) {
        RequestParams params = new RequestParams();
        params.put("userName", account);
        params.put("password", password);
        params.put("deviceId", deviceId());
        HttpRequests.postWithParams(baseUrl + "api/v1/account/login", params, new TextResponseHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only the presence of "sessionId" is tested; its value and the rest of the
                    // reply are not kept. A reply that isn't JSON throws, is caught, and falls
                    // through to onError.
                    if (new JSONObject(response).has("sessionId")) {
                        listener.onLoggedIn();
                        return;
                    }
                } catch (Exception e) {
                    // not a sign-in reply
                }
                listener.onError();
            }

            @Override
            public void onError(Throwable error) {
                listener.onError();
            }
        });
    }

    public static void registerClient(final RegisterListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceId", deviceId());
        params.put("deviceName", android.os.Build.MODEL);
        // onResponse is not overridden, so a successful registration calls nothing on the
        // listener.
        HttpRequests.postWithParams(baseUrl + "api/v1/account/registerClient", params, new TextResponseHandler() {
            @Override
            public void onError(Throwable error) {
                listener.onError();
            }
        });
    }

    private static String deviceId() {
        String id = Settings.Secure.getString(WAApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and an empty string is sent in that case.
        return id == null ? "" : id;
    }
}
