/*
 * Fetches TTPod singer data as JSON from baseUrl and turns it into model lists for callbacks.
 * Every request goes through get(), which adds the path to baseUrl, decodes the body as UTF-8 JSON
 * and hands it to a JsonResult. An HTTP failure, or any exception thrown while parsing or inside
 * onJson, goes to onError. Each public method builds its list from the reply's "data" array. A
 * missing "data" becomes a failure, while missing fields inside an entry fall back to opt defaults
 * (0 or ""). An exception thrown by the caller's own success callback is caught as well, and the
 * failure callback then runs after it.
 */
package com.galsaza.action.ttpod;

import com.galsaza.api.SearchApi;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongItem;
import com.galsaza.model.ttpod.singer.SingerInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * TTPod singers: the singer list, a singer's songs (50 a page from 1: {"total":songs,"pages":n,
 * "data":[{songId, songName, singerName, singerId, albumName, albumId, trackCount,
 * urls:[{size, format, url}]}]}) and albums ({"data":[album results]}). The address is a setting.
 */
public final class AlbumApi {
    /**
     * The path is appended straight after this, with no separator added, so the value must end
     * with "/".
     */
    public static String baseUrl = "http://api.dongting.com/";

    private AlbumApi() {
    }

    /** The singers, empty when they could not be loaded. */
    public interface SingersCallback {
        void onSingers(List<SingerInfo> singers);
    }

    /**
     * Splits the JSON handling from the error path. onJson may throw, and get() turns any throw
     * into onError.
     */
    interface JsonResult {
        void onJson(JSONObject json) throws Exception;

        void onError();
    }

    /**
     * Builds the URL as baseUrl + path, e.g. "singer/7/albums" gives baseUrl followed by that
     * text. Both network failure and bad JSON end in result.onError().
     */
    static void get(String path, final JsonResult result) {
        WAApplication.instance.httpClient.get(baseUrl + path, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                try {
                    result.onJson(new JSONObject(new String(body, "UTF-8")));
                } catch (Exception e) {
                    result.onError();
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                result.onError();
            }
        });
    }

    /**
     * Asks for 50 songs per page. page is passed through unchanged, so it must follow the server's
     * numbering, which starts from 1.
     */
    public static void getSingerSongs(long singerId, int page, final AlbumPageCallback callback) {
        get("singer/" + singerId + "/songs?size=50&page=" + page, new JsonResult() {
            public void onJson(JSONObject json) throws Exception {
                List<SongItem> list = new ArrayList<SongItem>();
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    SongItem song = new SongItem();
                    song.songId = o.optLong("songId");
                    song.songName = o.optString("songName");
                    song.singerName = o.optString("singerName");
                    song.singerId = o.optLong("singerId");
                    song.albumName = o.optString("albumName");
                    song.albumId = o.optLong("albumId");
                    song.trackCount = o.optInt("trackCount");
                    JSONArray urls = o.optJSONArray("urls");
                    // A song with no "urls" array is still listed; it just gets no URL entries
                    // added.
                    for (int j = 0; urls != null && j < urls.length(); j++) {
                        SongItem.UrlInfo url = new SongItem.UrlInfo();
                        url.size = urls.getJSONObject(j).optString("size");
                        url.format = urls.getJSONObject(j).optString("format");
                        url.url = urls.getJSONObject(j).optString("url");
                        song.urls.add(url);
                    }
                    list.add(song);
                }
                // total and pages are read with optInt, so a reply without them reports 0 for
                // both.
                callback.onLoaded(list, json.optInt("total"), json.optInt("pages"));
            }

            public void onError() {
                callback.onFailed();
            }
        });
    }

    public static void getSingerAlbums(long singerId, final AlbumResultCallback callback) {
        get("singer/" + singerId + "/albums", new JsonResult() {
            public void onJson(JSONObject json) throws Exception {
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // Each album entry is converted by SearchApi.toAlbumInfo; an exception thrown
                    // there fails the whole list.
                    list.add(SearchApi.toAlbumInfo(data.getJSONObject(i)));
                }
                callback.onSuccess(list);
            }

            public void onError() {
                callback.onFailure();
            }
        });
    }

    /** The singers shown on the TTPod page; an empty list on failure. */
    public static void getSingers(final SingersCallback callback) {
        get("singers", new JsonResult() {
            public void onJson(JSONObject json) throws Exception {
                List<SingerInfo> list = new ArrayList<SingerInfo>();
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    SingerInfo singer = new SingerInfo();
                    singer.id = data.getJSONObject(i).optLong("id");
                    singer.name = data.getJSONObject(i).optString("name");
                    singer.imageUrl = data.getJSONObject(i).optString("imageUrl");
                    list.add(singer);
                }
                callback.onSingers(list);
            }

            public void onError() {
                // Failure is reported as an empty list, so callers can't tell an error from a
                // server that returned no singers.
                callback.onSingers(new ArrayList<SingerInfo>());
            }
        });
    }
}
