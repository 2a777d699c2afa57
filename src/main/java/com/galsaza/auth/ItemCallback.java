/*
 * Converts a text HTTP response into a single AlbumItem for an ItemListener: the body is parsed as
 * JSON, its "data" object goes through AlbumService.parseItem, and the listener gets the result.
 */
package com.galsaza.auth;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.radio.AlbumItem;

final class ItemCallback extends TextResponseHandler {

    // Instance Fields
    final ItemListener listener;

    ItemCallback(ItemListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response)
    {
        super.onResponse(response);
        try
        {
            JSONObject json = new JSONObject(response);
            JSONObject jsData = null;
            // Stays null when "data" is absent, so onItemLoaded then receives null.
            AlbumItem album = null;
            if (json.has("data")) {
                jsData = json.getJSONObject("data");
                album = AlbumService.parseItem(jsData);
            }
            if (json.has("total")) {
                json.getInt("total");
            }
            if (this.listener != null) {
                this.listener.onItemLoaded(album);
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON or a non-object "data" lands here, and the listener is not called on
            // this path.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        super.onError(throwable);
    }
    
}
