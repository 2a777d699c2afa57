/*
 * Issues GET and POST requests through one static AsyncHttpClient taken from the application
 * object, so a setting changed by one call stays in force for later calls. GET paths reset
 * connections, timeouts and retry through applyTimeouts. POST paths set only a 5-second timeout
 * and the Accept-Language header. An exception thrown while starting a request becomes an
 * onFailure call with status 0.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.LocaleUtils;

public final class HttpRequests {
    /**
     * Read once when the class loads, so WAApplication.instance must already be set at that point.
     */
    public static AsyncHttpClient client = WAApplication.instance.httpClient;

    private static void applyTimeouts(int timeoutSeconds) {
        client.setMaxConnections(1);
        // Seconds are converted to milliseconds: applyTimeouts(15) sets 15000 for each limit.
        client.setTimeout(timeoutSeconds * 1000);
        client.setResponseTimeout(timeoutSeconds * 1000);
        client.setMaxRetriesAndTimeout(1, timeoutSeconds * 1000);
        client.setConnectTimeout(timeoutSeconds * 1000);
        client.addHeader("Accept-Language", (LocaleUtils.isChinese() ? "zh-cn" : "en-us"));
    }

    public static void getWithTimeout(int timeoutSeconds, String url, AsyncHttpResponseHandler callback) {
        applyTimeouts(timeoutSeconds);

        try {
            client.get(url, callback);
        } catch (Exception ex) {
            callback.onFailure(0, null, null, ex);
        }
    }

    public static void postWithParams(String url, RequestParams params, AsyncHttpResponseHandler callback) {
        // Connection count, retry and the other timeouts keep whatever an earlier applyTimeouts
        // call left on the shared client.
        client.setTimeout(5000);
        client.addHeader("Accept-Language", (LocaleUtils.isChinese() ? "zh-cn" : "en-us"));

        try {
            client.post(url, params, callback);
        } catch (Exception ex) {
            callback.onFailure(0, null, null, ex);
        }
    }

    public static void postWithHeaders(String url, AsyncHttpResponseHandler callback) {
        client.setTimeout(5000);
        client.addHeader("Accept-Language", (LocaleUtils.isChinese() ? "zh-cn" : "en-us"));

        try {
            client.post(url, callback);
        } catch (Exception ex) {
            callback.onFailure(0, null, null, ex);
        }
    }

    public static void get(String url, AsyncHttpResponseHandler callback) {
        applyTimeouts(15);

        try {
            client.get(url, callback);
        } catch (Exception ex) {
            // With a null callback, an exception here is dropped rather than reported.
            if (callback != null) {
                callback.onFailure(0, null, null, ex);
            }
        }
    }
}
