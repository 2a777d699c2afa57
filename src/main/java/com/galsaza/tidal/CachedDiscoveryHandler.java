/*
 * Bridges one asynchronous reply to a FailureListener. That listener receives either the parsed
 * folder list through TidalApiClient.handleDiscoveryResponse or a bare onFailure call. Unlike the
 * other handlers it also logs at info level on both paths, so the order on success is superclass
 * hook, cache save, log, then parse.
 */
package com.galsaza.tidal;

import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import com.galsaza.http.BinaryResponseHandler;

/**
 * Caches each successful body like the other handlers, logs each outcome under the "tester" tag,
 * and parses the body as discovery content.
 */
final class CachedDiscoveryHandler extends BinaryResponseHandler {

    final String url;
    final FailureListener listener;

    CachedDiscoveryHandler(String url, final FailureListener listener) {
        super();
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        super.onFailure(statusCode, headers, responseBody, error);
        // The log line is written for every status, 304 included.
        Log.i("tester", "tester onFailure");
        // 304 Not Modified is not reported as a failure
        if (statusCode != HttpStatus.SC_NOT_MODIFIED) {
            // A null listener is tolerated; the failure then has no receiver.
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
        // Decoded once, with the platform default charset, and reused for both the log and the
        // parser, so both see the same text.
        String responsemsg = new String(response);
        // Writes the full response body to the info log.
        Log.i("tester", "tester onSuccess" + responsemsg);
        TidalApiClient.handleDiscoveryResponse(responsemsg, this.listener);
    }
    
}
