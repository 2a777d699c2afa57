/*
 * Turns a favorites response into a list for a FavoritesListener. onSuccess parses the "Result"
 * entry of the response map as JSON and, when "items" is present, picks a parser by the type given
 * at construction; a body without "items", malformed JSON or a transport failure each end in
 * onFailure.
 */
package com.galsaza.tidal;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.queue.callback.ResponseCallback;

final class FavoritesCallback implements ResponseCallback {

    final AccountService outer;
    final String type;
    /**
     * Receives the countryCode that AccountService.fetchFavorites passes, despite the name, and
     * hands it to each item parser.
     */
    final String userId;
    final FavoritesListener listener;

    FavoritesCallback(AccountService service, String type, String userId, FavoritesListener listener) {
        super();
        this.outer = service;
        this.type = type;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Throwable exception) {
        if (this.listener != null) {
            FavoritesListener favoritesListener = this.listener;
            new Exception("Get User Favorites Failed.");
            favoritesListener.onFailure();
        }
    }

    @Override
    public final void onSuccess(Map response) {
        // Assumes the map holds "Result"; its toString text is what gets parsed.
        String favorites = response.get("Result").toString();
        try {
            JSONObject json = new JSONObject(favorites);
            List<TidalTrackInfo> itemList = null;
            if (json.has("totalNumberOfItems")) {
                json.getInt("totalNumberOfItems");
            }
            if (json.has("items")) {
                // A type other than playlists, artists, albums or tracks leaves itemList null, and
                // the listener still gets onFavoritesLoaded(null).
                if (this.type.equals("playlists")) {
                    itemList = TidalApiClient.parsePlaylists(this.userId, json.getJSONArray("items"));
                } else if (this.type.equals("artists")) {
                    itemList = TidalApiClient.parseArtists(this.userId, json.getJSONArray("items"));
                } else if (this.type.equals("albums")) {
                    itemList = TidalApiClient.parseAlbums(this.userId, json.getJSONArray("items"));
                } else if (this.type.equals("tracks")) {
                    itemList = TidalApiClient.parseTrackItems(this.userId, json.getJSONArray("items"));
                }
                if (this.listener != null) {
                    this.listener.onFavoritesLoaded(itemList);
                }
            } else if (this.listener != null) {
                FavoritesListener favoritesListener = this.listener;
                new Throwable("no items failed.");
                favoritesListener.onFailure();
            }
        } catch (JSONException e) {
            // Also reached when "items" is present but not an array.
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onFailure();
            }
        }
    }

}
