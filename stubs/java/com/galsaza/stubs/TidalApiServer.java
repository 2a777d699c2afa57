/*
 * Answers every request from one local JSON file on a loopback port, unlike the live Tidal API, so
 * its catalogue, paging and ETags follow only that file and the code below; the request log and
 * the failing switch exist only here.
 */
package com.galsaza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Tidal web API (api.tidalhifi.com/v1) and its image server, on 127.0.0.1.
 * Answers from stubs/data/tidal.json: the folder lists (featured, rising, discovery, moods, genres)
 * and paged item lists ("{parent}/{path}/{kind}", "{playlists|albums}/{id}/tracks",
 * "artists/{id}/toptracks", "artists/{id}/albums" with its filter), looked up by their exact path
 * (plus "/FILTER") or else by their last segment. Sends an ETag and answers 304 to a matching
 * If-None-Match. /images/... answers a small PNG.
 */
public final class TidalApiServer {
    private final HttpServer server;
    private final JSONObject data;
    /** "path If-None-Match" of each API request, for the tests. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** While set, every API request answers 500. */
    public volatile boolean failing = false;

    public TidalApiServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/tidal.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/", this::api);
        server.createContext("/images/", this::image);
        server.start();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1";
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/images";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath().substring("/v1/".length());
        String etag = ex.getRequestHeaders().getFirst("If-None-Match");
        requests.add(path + " " + etag);
        String body = null;
        try {
            body = failing ? null : answer(path, query(uri, "filter"), query(uri, "offset"), query(uri, "limit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            send(ex, failing ? 500 : 404, null, "text/plain");
            return;
        }
        String tag = "\"" + Integer.toHexString(body.hashCode()) + "\"";
        ex.getResponseHeaders().add("ETag", tag);
        if (tag.equals(etag)) {
            ex.sendResponseHeaders(304, -1);
            ex.close();
            return;
        }
        send(ex, 200, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private String answer(String path, String filter, String offset, String limit) throws Exception {
        JSONObject folders = data.getJSONObject("folders");
        if (folders.has(path)) return folders.getJSONArray(path).toString();
        JSONObject lists = data.getJSONObject("lists");
        String key = filter == null ? path : path + "/" + filter;
        // Any id falls back to the shared list for its last segment, with toptracks read as
        // tracks, so ids the real API does not know still get items here.
        String kind = path.substring(path.lastIndexOf('/') + 1).replace("toptracks", "tracks");
        JSONArray list = lists.has(key) ? lists.getJSONArray(key) : lists.has(kind) ? lists.getJSONArray(kind) : null;
        if (list == null) return null;
        List<Object> all = expand(list);
        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), all.size());
        int to = Math.min(from + (limit == null ? 50 : Integer.parseInt(limit)), all.size());
        JSONObject page = new JSONObject();
        page.put("limit", to - from);
        page.put("offset", from);
        page.put("totalNumberOfItems", all.size());
        page.put("items", new JSONArray(all.subList(from, to)));
        return page.toString();
    }

    // {"repeat": N, "item": {...}} stands for N items with "{n}" replaced by 1..N.
    static List<Object> expand(JSONArray list) throws Exception {
        List<Object> all = new ArrayList<Object>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            if (!entry.has("repeat")) {
                all.add(entry);
                continue;
            }
            String item = entry.getJSONObject("item").toString();
            for (int n = 1; n <= entry.getInt("repeat"); n++) {
                all.add(new JSONObject(item.replace("{n}", String.valueOf(n))));
            }
        }
        return all;
    }

    private static String query(URI uri, String name) {
        String q = uri.getRawQuery();
        if (q == null) return null;
        for (String part : q.split("&")) {
            if (part.startsWith(name + "=")) return part.substring(name.length() + 1);
        }
        return null;
    }

    private void image(HttpExchange ex) throws IOException {
        // Every image path gets the same small PNG here, while the real image server returns the
        // picture that was asked for.
        send(ex, 200, PNG, "image/png");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }

    // a 1x1 grey PNG
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");
}
