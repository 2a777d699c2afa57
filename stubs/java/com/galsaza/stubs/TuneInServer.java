package com.galsaza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for TuneIn's radio directory (opml.radiotime.com, JSON rendering), on 127.0.0.1.
 * /Browse.ashx lists the root of stubs/data/tunein.json, /Browse.ashx?c=KEY the category KEY:
 * categories as "link" outlines pointing at their own page, stations as "audio" outlines
 * pointing at /Tune.ashx?id=GUIDE_ID.
 */
public final class TuneInServer {
    private final HttpServer server;
    private final JSONObject data;

    public TuneInServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/tunein.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /Browse.ashx is served, so Tune.ashx addresses in audio outlines get a 404, while
        // TuneIn answers them with stream addresses.
        server.createContext("/Browse.ashx", this::browse);
        server.start();
    }

    /** The directory address (NetRadioService.baseUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Only the c parameter is read, so render and other query parameters are ignored and the
     * answer is always JSON, whereas TuneIn's directory answers OPML XML unless render=json is
     * asked for.
     */
    private void browse(HttpExchange ex) throws java.io.IOException {
        String query = ex.getRequestURI().getQuery();
        String key = null;
        for (String part : query == null ? new String[0] : query.split("&")) {
            if (part.startsWith("c=")) {
                key = part.substring(2);
            }
        }
        byte[] body;
        try {
            JSONObject page = key == null ? data : find(data, key);
            body = page == null ? new byte[0] : render(page).getBytes(StandardCharsets.UTF_8);
        } catch (org.json.JSONException e) {
            body = new byte[0];
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject find(JSONObject node, String key) throws org.json.JSONException {
        if (key.equals(node.optString("key"))) {
            return node;
        }
        JSONArray body = node.optJSONArray("body");
        for (int i = 0; body != null && i < body.length(); i++) {
            JSONObject hit = find(body.getJSONObject(i), key);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private String render(JSONObject page) throws org.json.JSONException {
        JSONArray outlines = new JSONArray();
        JSONArray body = page.getJSONArray("body");
        for (int i = 0; i < body.length(); i++) {
            JSONObject entry = body.getJSONObject(i);
            JSONObject o = new JSONObject().put("element", "outline").put("text", entry.getString("text"));
            if (entry.has("key")) {
                o.put("type", "link").put("key", entry.getString("key")).put("URL", url() + "Browse.ashx?c=" + entry.getString("key"));
            } else {
                o.put("type", "audio").put("guide_id", entry.getString("guide_id")).put("image", entry.optString("image"))
                        .put("URL", url() + "Tune.ashx?id=" + entry.getString("guide_id"));
            }
            outlines.put(o);
        }
        JSONObject head = new JSONObject().put("title", page.optString("text", page.optString("title"))).put("status", "200");
        return new JSONObject().put("head", head).put("body", outlines).toString();
    }
}
