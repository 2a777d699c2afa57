/*
 * Both callbacks are empty, so a subclass overrides just the one it needs and the other outcome is
 * ignored. Used as is, an instance drops the reply.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * A response handler that takes the raw body; subclasses override what they need.
 */
public class BinaryResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
