/*
 * Sends GET requests through this instance's own AsyncHttpClient. Each call reconfigures the
 * client with one connection, 15-second limits, one retry and an Accept-Language header chosen
 * from the current locale.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galsaza.utils.LocaleUtils;

public final class HttpClientHolder {
    public AsyncHttpClient client = new AsyncHttpClient();

    public final void get(String url, AsyncHttpResponseHandler callback) {
        client.setMaxConnections(1);
        client.setTimeout(15000);
        client.setResponseTimeout(15000);
        client.setMaxRetriesAndTimeout(1, 15000);
        client.setConnectTimeout(15000);
        client.addHeader("Accept-Language", (LocaleUtils.isChinese() ? "zh-cn" : "en-us"));

        try {
            client.get(url, callback);
        } catch (Exception ex) {
            // An exception thrown while starting the request reaches the callback as status 0 with
            // no headers or body, so callers handle a single failure path.
            callback.onFailure(0, null, null, ex);
        }
    }
}
