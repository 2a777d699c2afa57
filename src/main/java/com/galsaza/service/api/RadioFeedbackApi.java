/*
 * Sends one GET per call through the application's shared HTTP client, with the action text and
 * the song id as query parameters. The reply goes to the caller's handler, and nothing is kept
 * between calls.
 */
package com.galsaza.service.api;

import com.galsaza.app.WAApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/** Tells the radio service that the listener likes ("like_song") or no longer likes ("unlike_song") a song. */
public class RadioFeedbackApi {
    /** The radio feedback service; the start and tests point it at the stand-in. */
    public static String baseUrl = "http://www.douban.com/j/app/radio/people";

    public void sendAction(long songId, String action, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("action", action);
        // The id is sent as decimal text; for example, 42 becomes sid=42.
        params.put("sid", String.valueOf(songId));
        WAApplication.instance.httpClient.get(baseUrl, params, handler);
    }
}
