/*
 * Bridges one asynchronous reply to a FailureListener for one user. On success it runs the
 * superclass hook, caches the body, then passes the text, user id and listener to
 * TidalApiClient.handleGenresResponse, which is where the listener gets its result. A non-304
 * failure calls the listener at once, with no cause attached.
 */
package com.galsaza.tidal;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import com.galsaza.http.BinaryResponseHandler;

/**
 * Caches each successful body with its ETag under the request URL, then hands it to
 * handleGenresResponse for the given user.
 */
final class CachedGenresHandler extends BinaryResponseHandler {

    // Instance Fields
    final String url;
    /**
     * Not read here; it is only handed on to the genres parser.
     */
    final String userId;
    final FailureListener listener;

    CachedGenresHandler(String url, String userid, final FailureListener listener) {
        super();
        this.url = url;
        this.userId = userid;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        // Any status other than 304 reaches the listener. The failure body is not used.
        super.onFailure(statusCode, headers, responseBody, error);
        // 304 Not Modified is not reported as a failure
        if (statusCode != HttpStatus.SC_NOT_MODIFIED) {
            // Guards against a null listener, in which case the failure goes unreported.
            if (this.listener != null) {
                this.listener.onFailure();
            }
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        super.onSuccess(statusCode, headers, response);
        String etag = TidalApiClient.getEtag(headers);
        // The body is saved before parsing, so it stays cached even if parsing fails.
        EtagCache.getInstance().saveEtag(etag, this.url, response);
        // The bytes are decoded with the platform default charset.
        TidalApiClient.handleGenresResponse(new String(response), this.userId, this.listener);
    }
    
}
