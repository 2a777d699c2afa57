package com.galsaza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TTPod song search (so.ard.iyyin.com: /s/song_with_out, /s/album, /s/songlist by
 * keyword, 50 a page from 1), TTPod's album, song-list and singer API (api.dongting.com /
 * ting.hotchanson.com: /song/album/ID, /songs/downwhite?song_id=ID, /singers, /singer/ID/songs,
 * /singer/ID/albums) and Ximalaya's hot tracks (/ximalaya/tracks), on 127.0.0.1, from a data file
 * (stubs/data/search.json: songs, albums, songlists, singers, ximalaya).
 */
public final class MusicSearchServer {
    private final HttpServer server;
    private final JSONObject data;

    public MusicSearchServer(String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the app's settings at this server. */
    public void apply() {
        com.galsaza.api.SearchApi.searchUrl = url() + "s/";
        com.galsaza.api.SearchApi.albumUrl = url() + "song/album/";
        com.galsaza.api.SearchApi.songListUrl = url() + "songs/downwhite?song_id=";
        com.galsaza.action.ttpod.AlbumApi.baseUrl = url();
        com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMainFragment.tracksUrl = url() + "ximalaya/tracks";
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String part : query == null ? new String[0] : query.split("&")) {
            int eq = part.indexOf('=');
            q.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        String[] seg = path.substring(1).split("/");
        byte[] body;
        try {
            JSONObject reply;
            if (path.startsWith("/s/")) {
                String kind = seg[1].equals("song_with_out") ? "songs" : seg[1].equals("album") ? "albums" : "songlists";
                reply = page(match(data.getJSONArray(kind), "title", q.get("q")), Integer.parseInt(q.get("page")));
            } else if (path.startsWith("/song/album/")) {
                reply = new JSONObject().put("data", match(data.getJSONArray("songs"), "albumId", seg[2]));
            } else if (path.startsWith("/songs/downwhite")) {
                reply = new JSONObject().put("data", match(data.getJSONArray("songs"), "songList", q.get("song_id")));
            } else if (path.equals("/singers")) {
                reply = new JSONObject().put("data", data.getJSONArray("singers"));
            } else if (path.startsWith("/singer/") && seg[2].equals("songs")) {
                JSONArray songs = match(data.getJSONArray("singerSongs"), "singerId", seg[1]);
                reply = page(songs, Integer.parseInt(q.get("page"))).put("total", songs.length());
            } else if (path.startsWith("/singer/")) {
                reply = new JSONObject().put("data", match(data.getJSONArray("albums"), "singerId", seg[1]));
            } else if (path.equals("/ximalaya/tracks")) {
                JSONArray tracks = data.getJSONArray("ximalaya");
                reply = new JSONObject().put("page", 1).put("per_page", 50).put("total_count", tracks.length()).put("tracks", tracks);
            } else {
                reply = null;
            }
            body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            body = new byte[0];
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Entries whose field equals value, or (for "title") contains it or has it as artist. */
    private static JSONArray match(JSONArray all, String field, String value) throws Exception {
        JSONArray hits = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            String v = o.optString(field);
            boolean hit = field.equals("title")
                    ? (v + " " + o.optString("artist")).toLowerCase().contains(value.toLowerCase()) : v.equals(value);
            if (hit) {
                hits.put(o);
            }
        }
        return hits;
    }

    private static JSONObject page(JSONArray hits, int page) throws Exception {
        JSONArray part = new JSONArray();
        for (int i = page * 50 - 50; i < Math.min(hits.length(), page * 50); i++) {
            part.put(hits.get(i));
        }
        return new JSONObject().put("pages", (hits.length() + 49) / 50).put("data", part);
    }
}
