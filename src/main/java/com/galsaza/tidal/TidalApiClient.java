/*
 * Fetches catalogue data over HTTP as JSON and turns it into lists of TidalTrackInfo or Artist
 * objects for a listener. Every load method formats a URL from baseUrl and the token and looks
 * that exact URL up in the EtagCache instance. When a non-blank ETag is stored, the method sends
 * If-None-Match and feeds the stored body to the matching handle method, then issues the request
 * through a new HttpClientHolder with a cached handler. Folder-style endpoints are parsed by
 * parseFolders and reported to FailureListener.onResult; paged and track endpoints are parsed by
 * parsePlaylists or parseTracks and reported to ContentLoadListener.onLoaded. The only shared
 * state is the static baseUrl and token, and the URL string doubles as the cache key.
 */
package com.galsaza.tidal;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.http.HttpClientHolder;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.ExtendedTrackInfo;
import com.galsaza.model.track.TidalTrackInfo;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used without an instance. baseUrl is its only mutable
 * state and is read again on each load call, so a change affects only later loads.
 */
public final class TidalApiClient {
    /**
     * The token fills the token query parameter of every request URL, so it is also part of every
     * EtagCache key. The album-tracks log line masks it with asterisks before printing.
     */
    private static final String API_TOKEN = "YOUR_TIDAL_API_TOKEN";

    /** The API address; the start and the tests point it at the stand-in. */
    public static String baseUrl = "https://api.tidalhifi.com/v1";

    // When an ETag is cached, the cached body is delivered first and the request revalidates it.
    public static void loadFeatured(FailureListener listener) {
        // baseUrl is concatenated before String.format runs, so a '%' inside baseUrl would be read
        // as a format specifier; here only the token fills the single %s. The finished string keys
        // both getEtag and getContent, so two requests share cached data only if their URLs match
        // character for character.
        String url = String.format(baseUrl + "/featured?token=%s&countryCode=US", API_TOKEN);
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        // A null or whitespace-only ETag means nothing usable is cached for this URL. In that case
        // no header is sent and nothing is delivered early, so the listener hears only from the
        // handler.
        if (eTag != null && eTag.trim().length() > 0) {
            // The header is added through the holder created just above for this call, since each
            // load method builds its own HttpClientHolder.
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            // handleFeaturedResponse runs synchronously here, before holder.get is called, so the
            // listener's onResult can fire inside this very call. A cached body that is not a JSON
            // array yields onResult(null) with no onFailure.
            handleFeaturedResponse(oldResult, listener);
        }
        // The request is issued whether or not a cached body was delivered. The handler gets the
        // same URL string that keyed the cache lookup above, plus the listener.
        holder.get(url, new CachedFeaturedHandler(url, listener));
    }

    /**
     * Same flow as loadFeatured against the rising endpoint. As with featured, a cached body that
     * fails to parse reaches the listener only as onResult(null), never as onFailure.
     */
    public static void loadRising(FailureListener listener) {
        String url = String.format(baseUrl + "/rising?token=%s&countryCode=US", API_TOKEN);
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handleRisingResponse(oldResult, listener);
        }
        holder.get(url, new CachedRisingHandler(url, listener));
    }

    /**
     * The moods URL does not include parentName. parentName only travels to parseFolders as the
     * artwork key, so moods loaded under different parent names share one cache entry.
     */
    public static void loadMoods(String parentName, FailureListener listener) {
        String url = String.format(baseUrl + "/moods?token=%s&countryCode=US", API_TOKEN);
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            // A cached body that is not a JSON array triggers onFailure and then still
            // onResult(null), so a listener must tolerate both calls for one load.
            handleFolderResponse(oldResult, parentName, listener);
        }
        holder.get(url, new CachedMoodsHandler(url, parentName, listener));
    }

    /**
     * Same shape as loadMoods, but cached data goes through handleGenresResponse. nodeName affects
     * only artwork URLs and is not part of the cache key.
     */
    public static void loadGenres(String nodeName, FailureListener listener) {
        String url = String.format(baseUrl + "/genres?token=%s&countryCode=US", API_TOKEN);
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handleGenresResponse(oldResult, nodeName, listener);
        }
        holder.get(url, new CachedGenresHandler(url, nodeName, listener));
    }

    /**
     * Discovery folders are parsed with an empty artwork key. Unlike featured and rising, a bad
     * cached body produces onFailure followed by onResult(null).
     */
    public static void loadDiscovery(FailureListener listener) {
        String url = String.format(baseUrl + "/discovery?token=%s&countryCode=US", API_TOKEN);
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handleDiscoveryResponse(oldResult, listener);
        }
        holder.get(url, new CachedDiscoveryHandler(url, listener));
    }

    /**
     * kind does double duty: it is the third path segment and also the listParmName that selects
     * the parser. Exactly "playlists" picks parsePlaylists and anything else picks parseTracks.
     * For example, parentName "genres", id "pop", kind "playlists" and offset 100 give baseUrl +
     * "/genres/pop/playlists?token=...&countryCode=US&offset=100&limit=50". That result is
     * reported under key "playlists", with requestKey as the artwork key.
     */
    public static void loadItemPage(String parentName, String id, String kind, String requestKey, int offset, ContentLoadListener listener) {
        // The page size is fixed at 50 and offset becomes text through String.valueOf. Path
        // segments are inserted without URL encoding, so callers must pass values that are already
        // valid in a path.
        String url = String.format(baseUrl + "/%s/%s/%s?token=%s&countryCode=US&offset=%s&limit=%s", parentName, id, kind, API_TOKEN, String.valueOf(offset), "50");
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handlePlaylistResponse(oldResult, kind, requestKey, listener);
        }
        holder.get(url, new CachedPagedHandler(url, kind, requestKey, listener));
    }

    /**
     * Tracks are requested in ascending INDEX order. jsonId never enters the URL; it is passed as
     * parmName to handleTrackResponse, where it becomes the artwork key for parseTracks. kind is
     * both the first path segment and the key given to onLoaded.
     */
    public static void loadTrackList(String kind, String jsonId, final String id, int offset, String limit, final ContentLoadListener listener) {
        // limit is a caller-supplied string inserted verbatim, unlike the fixed "50" of
        // loadItemPage and loadTopTracks.
        String url = String.format(baseUrl + "/%s/%s/tracks?order=INDEX&orderDirection=ASC&token=%s&countryCode=US&offset=%s&limit=%s", kind, id, API_TOKEN, String.valueOf(offset), limit);
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handleTrackResponse(oldResult, kind, jsonId, listener);
        }
        holder.get(url, new CachedTrackHandler(url, kind, jsonId, listener));
    }

    /**
     * The top-tracks URL uses only parentName and id. requestKey becomes the key passed to
     * onLoaded and listName the artwork key, so neither affects caching; the page size is fixed at
     * 50.
     */
    public static void loadTopTracks(String parentName, String id, String listName, String requestKey, int offset, ContentLoadListener listener) {
        String url = String.format(baseUrl + "/%s/%s/toptracks?token=%s&countryCode=US&offset=%s&limit=%s", parentName, id, API_TOKEN, String.valueOf(offset), "50");
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handleTrackResponse(oldResult, requestKey, listName, listener);
        }
        holder.get(url, new CachedTopTracksHandler(url, requestKey, listName, listener));
    }

    /**
     * filter is both the filter query value and the listParmName for handlePlaylistResponse. An
     * album load is therefore reported under the filter string and parsed with parseTracks unless
     * filter is exactly "playlists". parentName is the artwork key.
     */
    public static void loadAlbumsByFilter(String nodeName, String id, String parentName, String filter, int offset, ContentLoadListener listener) {
        // Integer.valueOf boxes offset and 50 for the %s specifiers, which print them in decimal,
        // producing the same URL text as the String.valueOf calls in the other loads.
        String url = String.format(baseUrl + "/%s/%s/albums?filter=%s&token=%s&countryCode=US&offset=%s&limit=%s", nodeName, id, filter, API_TOKEN, Integer.valueOf(offset), Integer.valueOf(50));
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handlePlaylistResponse(oldResult, filter, parentName, listener);
        }
        holder.get(url, new CachedPagedHandler(url, filter, parentName, listener));
    }

    /**
     * Always requests offset 0, so only the first limit tracks of the album are fetched. listName
     * picks both the parser and the onLoaded key, and parentName is the artwork key.
     */
    public static void loadAlbumTracks(String albumId, String parentName, String listName, String limit, final ContentLoadListener listener) {
        String url = String.format(baseUrl + "/albums/%s/tracks?token=%s&countryCode=US&offset=%s&limit=%s", albumId, API_TOKEN, "0", limit);
        // Only the logged copy has the token replaced by asterisks; the unmasked URL is still used
        // for the cache lookup and the request.
        Log.i("jsmith", "jsmith " + url.replace(API_TOKEN, "***"));
        String eTag = EtagCache.getInstance().getEtag(url);
        HttpClientHolder holder = new HttpClientHolder();
        if (eTag != null && eTag.trim().length() > 0) {
            holder.client.addHeader("If-None-Match", eTag);
            String oldResult = EtagCache.getInstance().getContent(url);
            handlePlaylistResponse(oldResult, listName, parentName, listener);
        }
        holder.get(url, new CachedAlbumTracksHandler(url, listName, parentName, listener));
    }

    // Returns the value of the ETag response header, or "" when there is none.
    static String getEtag(Header[] headers) {
        // Starting from "" means a response without the header yields an empty string. The load
        // methods' trim-and-length check treats that the same as no cached ETag.
        String eTag = "";
        for (Header header : headers) {
            // The name is upper-cased before comparing, so "ETag", "etag" and "Etag" all match.
            // The loop stops at the first match, so any later header of the same name is ignored.
            if (header.getName().toUpperCase().equals("ETAG")) {
                eTag = header.getValue();
                break;
            }
        }
        return eTag;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. An item whose parsing throws is
     * still added, holding whatever fields were set before the failure. JSON keys land in
     * differently named fields: uuid in lyricUrl, description in typeDescription, created in
     * publishTime, type in subtitle, publicPlaylist in live, url in
     * token, image in cursor.
     */
    public static List<TidalTrackInfo> parsePlaylists(String nodeName, JSONArray jsonArray) {
        // Starting at null makes null the result for both a null array and a zero-length one. A
        // list is created only once count is positive.
        List<TidalTrackInfo> allPlaylistDatas = null;
        if (jsonArray != null) {
            int count = jsonArray.length();
            if (count > 0) {
                allPlaylistDatas = new ArrayList();
                for (int i = 0; i < count; i++) {
                    // A new object per index means a JSONException midway leaves only this item
                    // partly filled; items already built are unaffected.
                    ExtendedTrackInfo aTrackInfoData = new ExtendedTrackInfo();
                    try {
                        JSONObject asHashMap = jsonArray.getJSONObject(i);
                        if (asHashMap.has("uuid")) {
                            aTrackInfoData.lyricUrl = asHashMap.getString("uuid");
                        } else {
                            aTrackInfoData.lyricUrl = "";
                        }
                        if (asHashMap.has("title")) {
                            aTrackInfoData.title = asHashMap.getString("title");
                        } else {
                            aTrackInfoData.title = "";
                        }
                        // numberOfTracks is read with getString and kept as text in track,
                        // defaulting to "0" when absent, the same as parseTracks.
                        if (asHashMap.has("numberOfTracks")) {
                            aTrackInfoData.track = asHashMap.getString("numberOfTracks");
                        } else {
                            aTrackInfoData.track = "0";
                        }
                        // With a creator present, only singerId is set, and artist and nextUrl
                        // keep whatever a fresh ExtendedTrackInfo holds. Without a creator, all
                        // three are reset to 0 or "".
                        if (asHashMap.has("creator")) {
                            JSONObject creatorData = asHashMap.getJSONObject("creator");
                            if (creatorData.has("id")) {
                                aTrackInfoData.singerId = creatorData.getLong("id");
                            } else {
                                aTrackInfoData.singerId = 0;
                            }
                        } else {
                            aTrackInfoData.singerId = 0;
                            aTrackInfoData.artist = "";
                            aTrackInfoData.nextUrl = "";
                        }
                        if (asHashMap.has("description")) {
                            aTrackInfoData.typeDescription = asHashMap.getString("description");
                        } else {
                            aTrackInfoData.typeDescription = "";
                        }
                        // A missing duration defaults to 1, not 0, here and in the other track and
                        // album parsers.
                        if (asHashMap.has("duration")) {
                            aTrackInfoData.duration = asHashMap.getLong("duration");
                        } else {
                            aTrackInfoData.duration = 1;
                        }
                        if (asHashMap.has("lastUpdated")) {
                            aTrackInfoData.lastUpdated = asHashMap.getString("lastUpdated");
                        } else {
                            aTrackInfoData.lastUpdated = "";
                        }
                        if (asHashMap.has("created")) {
                            aTrackInfoData.publishTime = asHashMap.getString("created");
                        } else {
                            aTrackInfoData.publishTime = "";
                        }
                        if (asHashMap.has("type")) {
                            aTrackInfoData.subtitle = asHashMap.getString("type");
                        } else {
                            aTrackInfoData.subtitle = "";
                        }
                        if (asHashMap.has("publicPlaylist")) {
                            aTrackInfoData.live = asHashMap.getBoolean("publicPlaylist");
                        } else {
                            aTrackInfoData.live = false;
                        }
                        if (asHashMap.has("url")) {
                            aTrackInfoData.token = asHashMap.getString("url");
                        } else {
                            aTrackInfoData.token = "";
                        }
                        // The artwork URL is built from the image value and nodeName with no blank
                        // check on nodeName, unlike parseTracks and parseTrackItems.
                        if (asHashMap.has("image")) {
                            aTrackInfoData.cursor = asHashMap.getString("image");
                            aTrackInfoData.albumArtUri = ArtworkUrls.buildUrl(aTrackInfoData.cursor, nodeName);
                        } else {
                            aTrackInfoData.cursor = "";
                            aTrackInfoData.albumArtUri = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This line sits outside the try, so an item is appended even when a
                    // JSONException cut its parsing short. For a non-empty array the list length
                    // therefore always equals the array length.
                    allPlaylistDatas.add(aTrackInfoData);
                }
            }
        }
        return allPlaylistDatas;
    }

    /**
     * Parses a flat array of track objects, with no "item" wrapper, into TidalTrackInfo.
     * handlePlaylistResponse uses it for every list name except "playlists", and
     * handleTrackResponse uses it for all results. Like parsePlaylists, it returns null for a null
     * or empty array and keeps partly parsed items, so the result length matches the input length.
     */
    private static List<TidalTrackInfo> parseTracks(JSONArray jsonArray, String parentName) {
        List<TidalTrackInfo> allTracks = null;
        if (jsonArray != null) {
            int count = jsonArray.length();
            if (count > 0) {
                allTracks = new ArrayList();
                int i = 0;
                while (i < count) {
                    TidalTrackInfo trackInfoData = new TidalTrackInfo();
                    try {
                        JSONObject asHashMap = jsonArray.getJSONObject(i);
                        // songId and playUri are set together. With id 12345, playUri becomes the
                        // fixed scheme prefix followed by "12345"; without an id, songId is 0 and
                        // playUri is "".
                        if (asHashMap.has("id")) {
                            trackInfoData.songId = asHashMap.getLong("id");
                            trackInfoData.playUri = "wiimu_search://" + trackInfoData.songId;
                        } else {
                            trackInfoData.songId = 0;
                            trackInfoData.playUri = "";
                        }
                        if (asHashMap.has("description")) {
                            trackInfoData.typeDescription = asHashMap.getString("description");
                        } else {
                            trackInfoData.typeDescription = "";
                        }
                        if (asHashMap.has("title")) {
                            trackInfoData.title = asHashMap.getString("title");
                        } else {
                            trackInfoData.title = "";
                        }
                        if (asHashMap.has("duration")) {
                            trackInfoData.duration = asHashMap.getLong("duration");
                        } else {
                            trackInfoData.duration = 1;
                        }
                        if (asHashMap.has("allowStreaming")) {
                            trackInfoData.shuffle = asHashMap.getBoolean("allowStreaming");
                        } else {
                            trackInfoData.shuffle = false;
                        }
                        if (asHashMap.has("streamReady")) {
                            trackInfoData.repeat = asHashMap.getBoolean("streamReady");
                        } else {
                            trackInfoData.repeat = false;
                        }
                        if (asHashMap.has("streamStartDate")) {
                            trackInfoData.playlistId = asHashMap.getString("streamStartDate");
                        } else {
                            trackInfoData.playlistId = "";
                        }
                        if (asHashMap.has("premiumStreamingOnly")) {
                            trackInfoData.hasNext = asHashMap.getBoolean("premiumStreamingOnly");
                        } else {
                            trackInfoData.hasNext = false;
                        }
                        if (asHashMap.has("numberOfTracks")) {
                            trackInfoData.track = asHashMap.getString("numberOfTracks");
                        } else {
                            trackInfoData.track = "0";
                        }
                        if (asHashMap.has("volumeNumber")) {
                            trackInfoData.position = asHashMap.getInt("volumeNumber");
                        } else {
                            trackInfoData.position = 0;
                        }
                        if (asHashMap.has("version")) {
                            trackInfoData.playlistName = asHashMap.getString("version");
                        } else {
                            trackInfoData.playlistName = "";
                        }
                        if (asHashMap.has("popularity")) {
                            trackInfoData.popularity = asHashMap.getInt("popularity");
                        } else {
                            trackInfoData.popularity = 0;
                        }
                        if (asHashMap.has("copyright")) {
                            trackInfoData.userId = asHashMap.getString("copyright");
                        } else {
                            trackInfoData.userId = "";
                        }
                        if (asHashMap.has("url")) {
                            trackInfoData.token = asHashMap.getString("url");
                        } else {
                            trackInfoData.token = "";
                        }
                        // The nested artist object supplies singerId, artist and nextUrl, the last
                        // holding the artist's type; a missing artist object resets all three.
                        if (asHashMap.has("artist")) {
                            JSONObject values = asHashMap.getJSONObject("artist");
                            if (values.has("id")) {
                                trackInfoData.singerId = values.getLong("id");
                            } else {
                                trackInfoData.singerId = 0;
                            }
                            if (values.has("name")) {
                                trackInfoData.artist = values.getString("name");
                            } else {
                                trackInfoData.artist = "";
                            }
                            if (values.has("type")) {
                                trackInfoData.nextUrl = values.getString("type");
                            } else {
                                trackInfoData.nextUrl = "";
                            }
                        } else {
                            trackInfoData.singerId = 0;
                            trackInfoData.artist = "";
                            trackInfoData.nextUrl = "";
                        }
                        // hasAlbumCover records whether the album object supplied a cover, so the
                        // item-level cover below is consulted only when it did not.
                        boolean hasAlbumCover = false;
                        if (asHashMap.has("album")) {
                            JSONObject values = asHashMap.getJSONObject("album");
                            if (values.has("id")) {
                                trackInfoData.albumId = values.getLong("id");
                            } else {
                                trackInfoData.albumId = 0;
                            }
                            if (values.has("title")) {
                                trackInfoData.album = values.getString("title");
                            } else {
                                trackInfoData.album = "";
                            }
                            if (values.has("cover")) {
                                hasAlbumCover = true;
                                trackInfoData.cursor = values.getString("cover");
                                // A null or blank parentName leaves albumArtUri empty while cursor
                                // still holds the cover value.
                                if (parentName == null || parentName.trim().length() <= 0) {
                                    trackInfoData.albumArtUri = "";
                                } else {
                                    trackInfoData.albumArtUri = ArtworkUrls.buildUrl(trackInfoData.cursor, parentName);
                                }
                            } else {
                                trackInfoData.cursor = "";
                                trackInfoData.albumArtUri = "";
                            }
                        } else {
                            // With no album object, albumArtUri is not assigned here, but
                            // hasAlbumCover stays false, so the fallback below sets it. Every item
                            // parsed without an exception therefore ends with albumArtUri
                            // assigned.
                            trackInfoData.albumId = 0;
                            trackInfoData.album = "";
                            trackInfoData.cursor = "";
                        }
                        // Fall back to the item's own cover when the album has none.
                        if (!hasAlbumCover) {
                            // For example, an item with no album cover but "cover": "abc" and
                            // parentName "x" gets cursor "abc" and albumArtUri from
                            // ArtworkUrls.buildUrl("abc", "x").
                            if (asHashMap.has("cover")) {
                                trackInfoData.cursor = asHashMap.getString("cover");
                                if (parentName == null || parentName.trim().length() <= 0) {
                                    trackInfoData.albumArtUri = "";
                                } else {
                                    trackInfoData.albumArtUri = ArtworkUrls.buildUrl(trackInfoData.cursor, parentName);
                                }
                            } else {
                                trackInfoData.cursor = "";
                                trackInfoData.albumArtUri = "";
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so even an item whose parsing threw is appended.
                    allTracks.add(trackInfoData);
                    i++;
                }
            }
        }
        return allTracks;
    }

    /**
     * Parses an array whose elements wrap the artist in an "item" object beside a "created"
     * timestamp. Unlike parsePlaylists and parseTracks, one malformed element makes the whole
     * method return null, discarding items already parsed.
     */
    public static List<TidalTrackInfo> parseArtists(String nodeName, JSONArray jsonArray) {
        List<TidalTrackInfo> allTracks = null;
        if (jsonArray != null) {
            int count = jsonArray.length();
            if (count > 0) {
                allTracks = new ArrayList();
                int i = 0;
                while (i < count) {
                    TidalTrackInfo trackInfoData = new TidalTrackInfo();
                    try {
                        JSONObject asHashMap = jsonArray.getJSONObject(i);
                        if (asHashMap.has("created")) {
                            trackInfoData.publishTime = asHashMap.getString("created");
                        } else {
                            trackInfoData.publishTime = "";
                        }
                        if (asHashMap.has("item")) {
                            JSONObject values = asHashMap.getJSONObject("item");
                            if (values.has("id")) {
                                trackInfoData.singerId = values.getLong("id");
                            } else {
                                trackInfoData.singerId = 0;
                            }
                            // The name is copied into both artist and creator, and both become ""
                            // when it is absent.
                            if (values.has("name")) {
                                trackInfoData.artist = values.getString("name");
                                trackInfoData.creator = trackInfoData.artist;
                            } else {
                                trackInfoData.artist = "";
                                trackInfoData.creator = "";
                            }
                            if (values.has("url")) {
                                trackInfoData.token = values.getString("url");
                            } else {
                                trackInfoData.token = "";
                            }
                            if (values.has("picture")) {
                                trackInfoData.cursor = values.getString("picture");
                                trackInfoData.albumArtUri = ArtworkUrls.buildUrl(trackInfoData.cursor, nodeName);
                            } else {
                                trackInfoData.cursor = "";
                                trackInfoData.albumArtUri = "";
                            }
                        } else {
                            // Without an item object, every identity and artwork field is reset,
                            // but the element is still added, with only publishTime possibly set.
                            trackInfoData.singerId = 0;
                            trackInfoData.artist = "";
                            trackInfoData.creator = "";
                            trackInfoData.token = "";
                            trackInfoData.cursor = "";
                            trackInfoData.albumArtUri = "";
                        }
                        // The add and the increment sit inside the try, so they are skipped when a
                        // JSONException jumps to the catch, which returns null at once.
                        allTracks.add(trackInfoData);
                        i++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return allTracks;
    }

    /**
     * Reads "item"-wrapped album objects, and as in parseArtists any JSONException returns null
     * for the whole array. Besides the streaming flags mapped as in parseTracks, releaseDate goes
     * to sessionId, type to prevUrl and numberOfVolumes to position.
     */
    public static List<TidalTrackInfo> parseAlbums(String nodeName, JSONArray jsonArray) {
        List<TidalTrackInfo> allAlbums = null;
        if (jsonArray != null) {
            int count = jsonArray.length();
            if (count > 0) {
                allAlbums = new ArrayList();
                int i = 0;
                while (i < count) {
                    JSONObject locations;
                    TidalTrackInfo trackInfoData = new TidalTrackInfo();
                    try {
                        JSONObject asHashMap = jsonArray.getJSONObject(i);
                        if (asHashMap.has("created")) {
                            trackInfoData.publishTime = asHashMap.getString("created");
                        } else {
                            trackInfoData.publishTime = "";
                        }
                        if (asHashMap.has("item")) {
                            JSONObject values = asHashMap.getJSONObject("item");
                            if (values.has("id")) {
                                trackInfoData.albumId = values.getLong("id");
                            } else {
                                trackInfoData.albumId = 0;
                            }
                            if (values.has("title")) {
                                trackInfoData.title = values.getString("title");
                            } else {
                                trackInfoData.title = "";
                            }
                            if (values.has("duration")) {
                                trackInfoData.duration = values.getLong("duration");
                            } else {
                                trackInfoData.duration = 1;
                            }
                            if (values.has("streamReady")) {
                                trackInfoData.repeat = values.getBoolean("streamReady");
                            } else {
                                trackInfoData.repeat = false;
                            }
                            if (values.has("streamStartDate")) {
                                trackInfoData.playlistId = values.getString("streamStartDate");
                            } else {
                                trackInfoData.playlistId = "";
                            }
                            if (values.has("allowStreaming")) {
                                trackInfoData.shuffle = values.getBoolean("allowStreaming");
                            } else {
                                trackInfoData.shuffle = false;
                            }
                            if (values.has("premiumStreamingOnly")) {
                                trackInfoData.hasNext = values.getBoolean("premiumStreamingOnly");
                            } else {
                                trackInfoData.hasNext = false;
                            }
                            if (values.has("numberOfTracks")) {
                                trackInfoData.track = values.getString("numberOfTracks");
                            } else {
                                trackInfoData.track = "0";
                            }
                            if (values.has("numberOfVolumes")) {
                                trackInfoData.position = values.getInt("numberOfVolumes");
                            } else {
                                trackInfoData.position = 0;
                            }
                            if (values.has("releaseDate")) {
                                trackInfoData.sessionId = values.getString("releaseDate");
                            } else {
                                trackInfoData.sessionId = "";
                            }
                            if (values.has("copyright")) {
                                trackInfoData.userId = values.getString("copyright");
                            } else {
                                trackInfoData.userId = "";
                            }
                            if (values.has("type")) {
                                trackInfoData.prevUrl = values.getString("type");
                            } else {
                                trackInfoData.prevUrl = "";
                            }
                            if (values.has("version")) {
                                trackInfoData.playlistName = values.getString("version");
                            } else {
                                trackInfoData.playlistName = "";
                            }
                            if (values.has("url")) {
                                trackInfoData.token = values.getString("url");
                            } else {
                                trackInfoData.token = "";
                            }
                            // The artwork URL is built from cover and nodeName without checking
                            // nodeName for blankness, unlike parseTrackItems.
                            if (values.has("cover")) {
                                trackInfoData.cursor = values.getString("cover");
                                trackInfoData.albumArtUri = ArtworkUrls.buildUrl(trackInfoData.cursor, nodeName);
                            } else {
                                trackInfoData.cursor = "";
                                trackInfoData.albumArtUri = "";
                            }
                            if (values.has("artist")) {
                                locations = values.getJSONObject("artist");
                                if (locations.has("id")) {
                                    trackInfoData.singerId = locations.getLong("id");
                                } else {
                                    trackInfoData.singerId = 0;
                                }
                                if (locations.has("name")) {
                                    trackInfoData.artist = locations.getString("name");
                                } else {
                                    trackInfoData.artist = "";
                                }
                                if (locations.has("type")) {
                                    trackInfoData.nextUrl = locations.getString("type");
                                } else {
                                    trackInfoData.nextUrl = "";
                                }
                            } else {
                                trackInfoData.singerId = 0;
                                trackInfoData.artist = "";
                                trackInfoData.nextUrl = "";
                            }
                        } else {
                            // Without an item object, albumId, artist, creator, token and the
                            // artwork fields are reset, while title, duration and the flags keep
                            // whatever a fresh TidalTrackInfo holds.
                            trackInfoData.albumId = 0;
                            trackInfoData.artist = "";
                            trackInfoData.creator = "";
                            trackInfoData.token = "";
                            trackInfoData.cursor = "";
                            trackInfoData.albumArtUri = "";
                        }
                        allAlbums.add(trackInfoData);
                        i++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return allAlbums;
    }

    /**
     * Works like parseTracks but for "item"-wrapped tracks that carry a created time, and track
     * comes from trackNumber rather than numberOfTracks. Any JSONException returns null for the
     * whole array, and an element without an item is added with only publishTime set.
     */
    public static List<TidalTrackInfo> parseTrackItems(String nodeName, JSONArray jsonArray) {
        List<TidalTrackInfo> allTracks = null;
        if (jsonArray != null) {
            int count = jsonArray.length();
            if (count > 0) {
                allTracks = new ArrayList();
                int i = 0;
                while (i < count) {
                    JSONObject values;
                    TidalTrackInfo trackInfoData = new TidalTrackInfo();
                    try {
                        JSONObject asHashMap = jsonArray.getJSONObject(i);
                        if (asHashMap.has("created")) {
                            trackInfoData.publishTime = asHashMap.getString("created");
                        } else {
                            trackInfoData.publishTime = "";
                        }
                        if (asHashMap.has("item")) {
                            values = asHashMap.getJSONObject("item");
                            if (values.has("id")) {
                                trackInfoData.songId = values.getLong("id");
                                trackInfoData.playUri = "wiimu_search://" + trackInfoData.songId;
                            } else {
                                trackInfoData.songId = 0;
                                trackInfoData.playUri = "";
                            }
                            if (values.has("title")) {
                                trackInfoData.title = values.getString("title");
                            } else {
                                trackInfoData.title = "";
                            }
                            if (values.has("duration")) {
                                trackInfoData.duration = values.getLong("duration");
                            } else {
                                trackInfoData.duration = 1;
                            }
                            if (values.has("allowStreaming")) {
                                trackInfoData.shuffle = values.getBoolean("allowStreaming");
                            } else {
                                trackInfoData.shuffle = false;
                            }
                            if (values.has("streamReady")) {
                                trackInfoData.repeat = values.getBoolean("streamReady");
                            } else {
                                trackInfoData.repeat = false;
                            }
                            if (values.has("streamStartDate")) {
                                trackInfoData.playlistId = values.getString("streamStartDate");
                            } else {
                                trackInfoData.playlistId = "";
                            }
                            if (values.has("premiumStreamingOnly")) {
                                trackInfoData.hasNext = values.getBoolean("premiumStreamingOnly");
                            } else {
                                trackInfoData.hasNext = false;
                            }
                            if (values.has("trackNumber")) {
                                trackInfoData.track = values.getString("trackNumber");
                            } else {
                                trackInfoData.track = "0";
                            }
                            if (values.has("volumeNumber")) {
                                trackInfoData.position = values.getInt("volumeNumber");
                            } else {
                                trackInfoData.position = 0;
                            }
                            if (values.has("version")) {
                                trackInfoData.playlistName = values.getString("version");
                            } else {
                                trackInfoData.playlistName = "";
                            }
                            if (values.has("popularity")) {
                                trackInfoData.popularity = values.getInt("popularity");
                            } else {
                                trackInfoData.popularity = 0;
                            }
                            if (values.has("copyright")) {
                                trackInfoData.userId = values.getString("copyright");
                            } else {
                                trackInfoData.userId = "";
                            }
                            if (values.has("url")) {
                                trackInfoData.token = values.getString("url");
                            } else {
                                trackInfoData.token = "";
                            }
                            if (values.has("artist")) {
                                JSONObject locations = values.getJSONObject("artist");
                                if (locations.has("id")) {
                                    trackInfoData.singerId = locations.getLong("id");
                                } else {
                                    trackInfoData.singerId = 0;
                                }
                                if (locations.has("name")) {
                                    trackInfoData.artist = locations.getString("name");
                                } else {
                                    trackInfoData.artist = "";
                                }
                                if (locations.has("type")) {
                                    trackInfoData.nextUrl = locations.getString("type");
                                } else {
                                    trackInfoData.nextUrl = "";
                                }
                            } else {
                                trackInfoData.singerId = 0;
                                trackInfoData.artist = "";
                                trackInfoData.nextUrl = "";
                            }
                            if (values.has("album")) {
                                // values is reassigned to the album object. All reads from the
                                // track object are done by this point, so code added below must
                                // not expect values to still be the track.
                                values = values.getJSONObject("album");
                                if (values.has("id")) {
                                    trackInfoData.albumId = values.getLong("id");
                                } else {
                                    trackInfoData.albumId = 0;
                                }
                                if (values.has("title")) {
                                    trackInfoData.album = values.getString("title");
                                } else {
                                    trackInfoData.album = "";
                                }
                                if (values.has("cover")) {
                                    trackInfoData.cursor = values.getString("cover");
                                    // As in parseTracks, a null or blank nodeName leaves
                                    // albumArtUri as "" while cursor still holds the cover value.
                                    if (nodeName == null || nodeName.trim().length() <= 0) {
                                        trackInfoData.albumArtUri = "";
                                    } else {
                                        trackInfoData.albumArtUri = ArtworkUrls.buildUrl(trackInfoData.cursor, nodeName);
                                    }
                                } else {
                                    trackInfoData.cursor = "";
                                    trackInfoData.albumArtUri = "";
                                }
                            } else {
                                // Without an album, albumArtUri is not assigned on this path, and
                                // there is no item-level cover fallback as there is in
                                // parseTracks.
                                trackInfoData.albumId = 0;
                                trackInfoData.album = "";
                                trackInfoData.cursor = "";
                            }
                        }
                        allTracks.add(trackInfoData);
                        i++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return allTracks;
    }

    /**
     * A null response produces onResult(null) without onFailure. A body that is not a JSON array
     * produces onFailure and then onResult(null). An empty array also yields onResult(null),
     * because parseFolders returns null for it.
     */
    static void handleFolderResponse(String response, String nodeName, FailureListener listener) {
        List<Artist> folders = null;
        if (response != null) {
            try {
                folders = parseFolders(nodeName, new JSONArray(response));
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
        if (listener != null) {
            listener.onResult(folders);
        }
    }

    /**
     * Reports the total from totalNumberOfItems and the parsed items to onLoaded under
     * listParmName. For {"totalNumberOfItems":120,"items":[three objects]} with listParmName
     * "albums", the listener gets onLoaded("albums", 120, a list of 3 from parseTracks).
     * listParmName must not be null, since equals is called on it.
     */
    static void handlePlaylistResponse(String response, String listParmName, String parentName, ContentLoadListener listener) {
        int nTQids = 0;
        List<TidalTrackInfo> datas = null;
        // With a listener present, a null response reports onFailure and returns without calling
        // onLoaded.
        if (response == null && listener != null) {
            Throwable httpAndParseException = new Throwable("arg2 == null");
            listener.onFailure();
            return;
        }
        try {
            JSONObject responseObj = new JSONObject(response);
            // A missing count leaves 0. The count is read before items, so if items is absent the
            // catch path calls onFailure and then onLoaded with the count already read and a null
            // list.
            if (responseObj.has("totalNumberOfItems")) {
                nTQids = responseObj.getInt("totalNumberOfItems");
            }
            // Only the exact lowercase "playlists" selects parsePlaylists; every other value,
            // including a differently cased one, goes to parseTracks.
            if (listParmName.equals("playlists")) {
                datas = parsePlaylists(parentName, responseObj.getJSONArray("items"));
            } else {
                datas = parseTracks(responseObj.getJSONArray("items"), parentName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                Throwable httpAndParseException = new Throwable(e.getLocalizedMessage());
                listener.onFailure();
            }
            datas = null;
        }
        if (listener != null) {
            listener.onLoaded(listParmName, nTQids, datas);
        }
    }

    /**
     * Same behavior as handleFolderResponse: a null body gives onResult(null) alone, and a body
     * that is not a JSON array gives onFailure followed by onResult(null).
     */
    static void handleGenresResponse(String response, String nodeName, FailureListener listener) {
        List<Artist> folders = null;
        if (response != null) {
            try {
                folders = parseFolders(nodeName, new JSONArray(response));
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
        if (listener != null) {
            listener.onResult(folders);
        }
    }

    /**
     * nodeName is only the key passed to onLoaded, and parmName is the artwork key given to
     * parseTracks, which parses every result. Null handling and the count-before-items order match
     * handlePlaylistResponse: a parse failure still ends in onLoaded with whatever count was read
     * and a null list.
     */
    static void handleTrackResponse(String response, String nodeName, String parmName, ContentLoadListener listener) {
        int n = 0;
        List<TidalTrackInfo> datas = null;
        if (response == null && listener != null) {
            Throwable httpAndParseException = new Throwable("content == null");
            listener.onFailure();
            return;
        }
        try {
            JSONObject responseObj = new JSONObject(response);
            if (responseObj.has("totalNumberOfItems")) {
                n = responseObj.getInt("totalNumberOfItems");
            }
            datas = parseTracks(responseObj.getJSONArray("items"), parmName);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                Throwable httpAndParseException = new Throwable(e.getLocalizedMessage());
                listener.onFailure();
            }
            datas = null;
        }
        if (listener != null) {
            listener.onLoaded(nodeName, n, datas);
        }
    }

    /**
     * length() is called directly, so the array must not be null; each caller passes a freshly
     * built JSONArray. An empty array gives null. Each object becomes an Artist with name, path,
     * five has-flags defaulting to false, and image plus a derived artworkUrl. An item whose
     * parsing throws is still added, partly filled.
     */
    private static List<Artist> parseFolders(String nodeName, JSONArray jsonArray) {
        int count = jsonArray.length();
        if (count <= 0) {
            return null;
        }
        List<Artist> folders = new ArrayList();
        for (int i = 0; i < count; i++) {
            Artist fi = new Artist();
            try {
                JSONObject json = jsonArray.getJSONObject(i);
                if (json.has("name")) {
                    fi.name = json.getString("name");
                } else {
                    fi.name = "";
                }
                if (json.has("path")) {
                    fi.path = json.getString("path");
                } else {
                    fi.path = "";
                }
                if (json.has("hasPlaylists")) {
                    fi.hasPlaylists = json.getBoolean("hasPlaylists");
                } else {
                    fi.hasPlaylists = false;
                }
                if (json.has("hasArtists")) {
                    fi.hasArtists = json.getBoolean("hasArtists");
                } else {
                    fi.hasArtists = false;
                }
                if (json.has("hasAlbums")) {
                    fi.hasAlbums = json.getBoolean("hasAlbums");
                } else {
                    fi.hasAlbums = false;
                }
                if (json.has("hasTracks")) {
                    fi.hasTracks = json.getBoolean("hasTracks");
                } else {
                    fi.hasTracks = false;
                }
                if (json.has("hasVideos")) {
                    fi.hasVideos = json.getBoolean("hasVideos");
                } else {
                    fi.hasVideos = false;
                }
                if (json.has("image")) {
                    fi.image = json.getString("image");
                    // artworkUrl is built even when nodeName is "", which is what featured, rising
                    // and discovery pass.
                    fi.artworkUrl = ArtworkUrls.buildUrl(fi.image, nodeName);
                } else {
                    fi.image = "";
                    fi.artworkUrl = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            folders.add(fi);
        }
        return folders;
    }

    /**
     * A parse failure only prints the stack trace, so the listener receives onResult(null) and
     * never onFailure. This matches handleRisingResponse but not handleDiscoveryResponse.
     */
    static void handleFeaturedResponse(String response, FailureListener listener) {
        List<Artist> folders = null;
        if (response != null) {
            try {
                folders = parseFolders("", new JSONArray(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onResult(folders);
        }
    }

    /**
     * Like handleFeaturedResponse, a body that is not a JSON array is reported only as
     * onResult(null), with no onFailure call.
     */
    static void handleRisingResponse(String response, FailureListener listener) {
        List<Artist> folders = null;
        if (response != null) {
            try {
                folders = parseFolders("", new JSONArray(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onResult(folders);
        }
    }

    /**
     * Unlike handleFeaturedResponse and handleRisingResponse, a body that is not a JSON array
     * produces onFailure and then onResult(null), so the listener is called twice for that load.
     */
    static void handleDiscoveryResponse(String response, FailureListener listener) {
        List<Artist> folders = null;
        if (response != null) {
            try {
                folders = parseFolders("", new JSONArray(response));
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
        if (listener != null) {
            listener.onResult(folders);
        }
    }
}
