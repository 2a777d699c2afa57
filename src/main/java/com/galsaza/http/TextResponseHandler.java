/*
 * Turns the HTTP library's byte callbacks into onResponse with text or onError with the exception.
 * Those callbacks are final, so subclasses override the two plain methods, which do nothing by
 * default.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * A response handler that hands on the body as text, or the error.
 */
public class TextResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body gives "", and the bytes are decoded with the platform's default charset.
        // Status and headers are dropped.
        onResponse(responseBody == null ? "" : new String(responseBody));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onError(error);
    }

    public void onResponse(String response) {
    }

    public void onError(Throwable error) {
    }
}
