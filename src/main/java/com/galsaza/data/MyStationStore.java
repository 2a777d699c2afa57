/*
 * Keeps two lists of AlbumInfo tracks in a private preferences file, each stored as a JSON array
 * string under its key constant. Every change reads the whole list with getStations, edits it in
 * memory and writes it all back with save, so the stored order is the order in which tracks were
 * added. add, remove and the two favorite checks all find a track through indexOf, which matches
 * on title and playUri only.
 */
package com.galsaza.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's saved songs and stations, one list per key (FAVORITES, STATIONS), kept as JSON in
 * the app's preferences. An entry is the same track when title and play URI match.
 */
public class MyStationStore {
    /**
     * Both values serve only as preference keys inside the "my_stations" file.
     */
    public static final String FAVORITES = "@Favorite5_@_2_@_0Default";
    public static final String STATIONS = "@TuneInStation5_@_2_@_0Default";

    private final SharedPreferences prefs;

    public MyStationStore() {
        prefs = WAApplication.instance.getSharedPreferences("my_stations", Context.MODE_PRIVATE);
    }

    /** The entries under key, oldest first. */
    public List<AlbumInfo> getStations(String key) {
        List<AlbumInfo> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", so a list that was never saved gives an empty result.
            // On a JSONException the loop stops and the entries read so far are returned.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                AlbumInfo info = AlbumInfo.fromJson(json);
                // sourceType is set here from the stored object, and a missing key gives "".
                info.sourceType = json.optString("sourceType");
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Adds the track under key unless it is there already. */
    public void add(AlbumInfo info, String key) {
        List<AlbumInfo> list = getStations(key);
        // Skipping a duplicate keeps each title and playUri pair at most once, so remove only ever
        // has one index to drop.
        if (indexOf(list, info) < 0) {
            list.add(info);
            save(key, list);
        }
    }

    public boolean isFavorite(AlbumInfo info) {
        return indexOf(getStations(FAVORITES), info) >= 0;
    }

    public boolean isStationFavorite(AlbumInfo info) {
        return indexOf(getStations(STATIONS), info) >= 0;
    }

    public void removeFavorite(AlbumInfo info) {
        remove(FAVORITES, info);
    }

    public void removeStation(AlbumInfo info) {
        remove(STATIONS, info);
    }

    private void remove(String key, AlbumInfo info) {
        List<AlbumInfo> list = getStations(key);
        int index = indexOf(list, info);
        if (index >= 0) {
            list.remove(index);
            save(key, list);
        }
    }

    private static int indexOf(List<AlbumInfo> list, AlbumInfo info) {
        for (int i = 0; i < list.size(); i++) {
            AlbumInfo item = list.get(i);
            // Other fields such as artist or duration are not compared, so two entries with the
            // same title and playUri count as one track.
            if (item.title.equals(info.title) && item.playUri.equals(info.playUri)) {
                return i;
            }
        }
        return -1;
    }

    private void save(String key, List<AlbumInfo> list) {
        JSONArray array = new JSONArray();
        try {
            for (AlbumInfo info : list) {
                JSONObject json = new JSONObject();
                json.put("title", info.title);
                json.put("artist", info.artist);
                json.put("album", info.album);
                json.put("albumArtUri", info.albumArtUri);
                json.put("playUri", info.playUri);
                json.put("duration", info.duration);
                json.put("sourceType", info.sourceType);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole list replaces the old string. apply updates the in-memory preferences at once
        // and writes to disk in the background.
        prefs.edit().putString(key, array.toString()).apply();
    }
}
