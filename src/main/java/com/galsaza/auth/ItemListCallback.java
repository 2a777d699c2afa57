package com.galsaza.auth;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.radio.AlbumItem;

final class ItemListCallback extends TextResponseHandler {

    // Instance Fields
    final ListListener listener;

    ItemListCallback(ListListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * The listener hears the list only when "data" is present; a body without it produces no
     * callback, and malformed JSON or a "data" that is not an array reaches onFailure.
     */
    @Override
    public final void onResponse(String response)
    {
        super.onResponse(response);
        try
        {
            JSONObject json = new JSONObject(response);
            if (json.has("data")) {
                // getJSONArray throws when data is not an array, and that ends in the catch.
                JSONArray itemArray = json.getJSONArray("data");
                List<AlbumItem> items = AlbumService.parseItemList(itemArray);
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

    /**
     * Transport errors reach onFailure as well.
     */
    @Override
    public final void onError(Throwable throwable)
    {
        super.onError(throwable);
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }
    
}
