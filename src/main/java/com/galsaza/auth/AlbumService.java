/*
 * Talks to the Qingting FM open API for categories, stations, on-demand channels and the programme
 * pages of a channel. Each public fetch wraps its listener with forget and sends a GET through
 * get. When the token is null or empty, get first posts a client-credentials token request, and
 * TokenCallback parses the reply and calls onTokenReceived. That callback stores the token and
 * then sends the real GET. List replies go to ItemListCallback and programme pages go to
 * pageHandler, and parseItem and parseProgrammeList turn the JSON into RadioAlbumItem objects.
 */
package com.galsaza.auth;

import com.galsaza.http.HttpRequests;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.radio.AccessTokenInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Qingting FM's open API: the access token, categories, stations, and the programmes of a
 * channel page by page. A request without a token first fetches one and stores it (TokenManager);
 * a failed request drops the stored token, so the next one fetches a fresh token. A failed token
 * request goes to the request's own failure path (TokenListener has no failure method).
 */
public final class AlbumService {
    /** Address of the API (a setting; tests point it at a stand-in). */
    public static String baseUrl = "http://api.open.qingting.fm/";
    /**
     * The page size is part of the programme URL, so page 3 covers items 101 to 150.
     */
    public static final int PAGE_SIZE = 50;

    private AlbumService() {
    }

    public static void fetchCategories(String token, ListListener listener) {
        get(token, "v6/media/categories", new ItemListCallback(forget(listener)));
    }

    public static void fetchStations(String token, ListListener listener) {
        get(token, "v6/media/channellives", new ItemListCallback(forget(listener)));
    }

    public static void fetchCategoryStations(String token, String categoryId, ListListener listener) {
        get(token, "v6/media/categories/" + categoryId + "/channels", new ItemListCallback(forget(listener)));
    }

    /** The channels of programmes (on demand). */
    public static void fetchChannels(String token, ListListener listener) {
        get(token, "v6/media/channelondemands", new ItemListCallback(forget(listener)));
    }

    /** One page (1-based) of a channel's programmes: onPageLoaded(total, items). */
    public static void getAlbumTracks(String token, String channelId, int page, ListListener listener) {
        get(token, "v6/media/channelondemands/" + channelId + "/programs/curpage/" + page + "/pagesize/" + PAGE_SIZE,
                pageHandler(forget(listener)));
    }

    /** A {"data": [...]} list reply for listener. */
    public static TextResponseHandler listHandler(ListListener listener) {
        return new ItemListCallback(listener);
    }

    /** A {"total": n, "data": [programmes]} page reply for listener. */
    public static TextResponseHandler pageHandler(final ListListener listener) {
        return new TextResponseHandler() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when "total" is missing, while a missing "data" array throws
                    // and ends in onFailure.
                    listener.onPageLoaded(json.optInt("total"), parseProgrammeList(json.getJSONArray("data")));
                } catch (JSONException e) {
                    listener.onFailure();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listener.onFailure();
            }
        };
    }

    private static void get(String token, final String path, final TextResponseHandler handler) {
        // A token that is present goes straight into the query string, and no token request is
        // made.
        if (token != null && token.length() > 0) {
            HttpRequests.get(baseUrl + path + "?access_token=" + token, handler);
            return;
        }
        final TokenCallback tokens = new TokenCallback(new TokenListener() {
            @Override
            public void onTokenReceived(AccessTokenInfo received) {
                // The received token is saved before the request, so later calls can pass the
                // stored token and skip this step.
                TokenManager.saveToken(received);
                HttpRequests.get(baseUrl + path + "?access_token=" + received.accessToken, handler);
            }
        });
        HttpRequests.postWithHeaders(baseUrl + "access?grant_type=client_credentials", new TextResponseHandler() {
            @Override
            public void onResponse(String response) {
                tokens.onResponse(response);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed token request goes to the data handler's onError, which for these
                // handlers ends in the listener's onFailure.
                handler.onError(throwable);
            }
        });
    }

    /** Passes everything on; a failure also drops the stored token. */
    private static ListListener forget(final ListListener listener) {
        return new ListListener() {
            public void onPageLoaded(int total, List<AlbumItem> items) {
                listener.onPageLoaded(total, items);
            }

            public void onListLoaded(List<AlbumItem> items) {
                listener.onListLoaded(items);
            }

            public void onFailure() {
                // An empty AccessTokenInfo is stored in place of the old token, so the next
                // request made with the stored token starts without one.
                TokenManager.saveToken(new AccessTokenInfo());
                listener.onFailure();
            }
        };
    }

    /** Categories, channels and stations: id, title, thumbs, play_url. */
    public static List<AlbumItem> parseItemList(JSONArray array) throws JSONException {
        List<AlbumItem> items = new ArrayList<AlbumItem>();
        for (int i = 0; i < array.length(); i++) {
            items.add(parseItem(array.getJSONObject(i)));
        }
        return items;
    }

    public static AlbumItem parseItem(JSONObject json) throws JSONException {
        RadioAlbumItem item = new RadioAlbumItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.playUri = json.optString("play_url");
        JSONObject thumbs = json.optJSONObject("thumbs");
        if (thumbs != null) {
            // Every thumbnail size is copied under its own key.
            for (Iterator<String> keys = thumbs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                item.thumbs.put(key, thumbs.getString(key));
            }
        }
        // Only the "large_thumb" size becomes the artwork; without it, albumArtUri is "".
        item.albumArtUri = item.thumbs.containsKey("large_thumb") ? item.thumbs.get("large_thumb") : "";
        return item;
    }

    /** Programmes: id, title, duration (s), mediainfo.bitrates_url[0].file_path. */
    public static List<AlbumItem> parseProgrammeList(JSONArray array) throws JSONException {
        List<AlbumItem> items = new ArrayList<AlbumItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            RadioAlbumItem item = new RadioAlbumItem();
            item.id = json.optString("id");
            item.title = json.optString("title");
            // The reply gives seconds, which are stored as milliseconds, so 1800 becomes
            // 1,800,000.
            item.duration = json.optLong("duration") * 1000;
            JSONObject media = json.optJSONObject("mediainfo");
            JSONArray urls = media == null ? null : media.optJSONArray("bitrates_url");
            // Only the first bitrate entry is used. When there is none, playUri keeps its default,
            // and no artwork is set for programmes.
            if (urls != null && urls.length() > 0) {
                item.playUri = urls.getJSONObject(0).optString("file_path");
            }
            items.add(item);
        }
        return items;
    }
}
