/*
 * Searches TTPod songs, albums and song lists by keyword and turns each reply into AlbumInfo
 * items. All three searches build a query URL and go through getList, which fetches the URL with
 * the app's shared AsyncHttpClient and parses the JSON. A wrapper callback then chooses which
 * onResult variant reaches the caller: songs get the page count, while albums and song lists get
 * the plain list. The base addresses are public static fields that can be changed.
 */
package com.galsaza.api;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * TTPod song search: songs, albums and song lists by keyword, 50 a page from page 1. Replies are
 * {"pages":n,"data":[{title, artist, album, albumId, songId, playUri, albumArtUri, trackCount,
 * description}]}. The addresses are settings.
 */
public final class SearchApi {
    public static String searchUrl = "http://so.ard.iyyin.com/s/";
    public static String albumUrl = "http://api.dongting.com/song/album/";
    public static String songListUrl = "http://ting.hotchanson.com/songs/downwhite?song_id=";

    private SearchApi() {
    }

    public static void searchSongs(String keyword, int page, SearchCallback callback) {
        search("song_with_out", keyword, page, callback, true);
    }

    public static void searchAlbums(String keyword, int page, SearchCallback callback) {
        search("album", keyword, page, callback, false);
    }

    public static void searchSongLists(String keyword, int page, SearchCallback callback) {
        search("songlist", keyword, page, callback, false);
    }

    /**
     * As an example, searchSongs("a b", 2, cb) requests searchUrl +
     * "song_with_out?q=a+b&size=50&page=2", because the keyword is URL-encoded.
     */
    static void search(String kind, String keyword, int page, final SearchCallback callback, final boolean withPages) {
        String url = searchUrl + kind + "?q=" + URLEncoder.encode(keyword) + "&size=50&page=" + page;
        getList(url, new SearchCallback() {
            public void onError() {
                callback.onError();
            }

            // getList calls only the two-argument onResult, so this overload is never reached
            // through it.
            public void onResult(List<AlbumInfo> list) {
            }

            public void onResult(List<AlbumInfo> list, int totalPages) {
                // withPages is true only for songs, so albums and song lists drop the page count.
                if (withPages) {
                    callback.onResult(list, totalPages);
                } else {
                    callback.onResult(list);
                }
            }
        });
    }

    /** Fetches a result list at url; answers onResult(list, pages) or onError(). */
    public static void getList(String url, final SearchCallback callback) {
        WAApplication.instance.httpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                int pages;
                try {
                    JSONObject json = new JSONObject(new String(body, "UTF-8"));
                    // optInt returns 0 when "pages" is absent, but a missing or non-array "data"
                    // throws and ends in onError.
                    pages = json.optInt("pages");
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        list.add(toAlbumInfo(data.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    // Any parse failure discards the items parsed so far, so the caller gets
                    // either the whole list or an error and never a partial list.
                    callback.onError();
                    return;
                }
                callback.onResult(list, pages);
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                callback.onError();
            }
        });
    }

    /**
     * The ids, track count and description are written after fromJson, and the opt defaults (0 and
     * "") replace whatever fromJson set when those keys are missing.
     */
    public static AlbumInfo toAlbumInfo(JSONObject item) {
        AlbumInfo info = AlbumInfo.fromJson(item);
        info.albumId = item.optLong("albumId");
        info.songId = item.optLong("songId");
        info.singerId = item.optLong("singerId");
        info.trackCount = item.optInt("trackCount");
        info.description = item.optString("description");
        return info;
    }
}
