/*
 * Parses a reply whose "data" array holds programmes and hands the parsed list to the listener's
 * onListLoaded. A parse error or a transport error calls onFailure, and a null listener gets no
 * callbacks.
 */
package com.galsaza.auth;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.radio.AlbumItem;

/**
 * Same flow as ItemListCallback, but items are parsed with parseProgrammeList.
 */
final class ProgrammeListCallback extends TextResponseHandler {

    // Instance Fields
    final ListListener listener;

    ProgrammeListCallback(ListListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response)
    {
        // Without "data" the listener gets no callback; malformed JSON reaches onFailure.
        super.onResponse(response);
        try
        {
            JSONObject json = new JSONObject(response);
            if (json.has("data")) {
                // getJSONArray throws when data is not an array, and that ends in the catch.
                JSONArray itemArray = json.getJSONArray("data");
                List<AlbumItem> items = AlbumService.parseProgrammeList(itemArray);
                if (this.listener != null) {
                    this.listener.onListLoaded(items);
                }   
            }    
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onFailure();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // Transport errors reach onFailure as well.
        super.onError(throwable);
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }
    
}
