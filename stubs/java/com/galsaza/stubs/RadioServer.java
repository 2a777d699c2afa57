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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the Qingting FM and iHeartRadio stand-ins share: a server on 127.0.0.1 answering JSON
 * from a data file, {"data": [...]} lists, and programme pages {"total": n, "data": [...]} made
 * from an entry's programme count ("<title> #<n>", a stream URL on this server).
 */
abstract class RadioServer {
    final HttpServer server;
    final JSONObject data;
    /** "METHOD path?query" of each request, for the tests. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    RadioServer(String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            Map<String, String> params = params(query);
            params.putAll(params(body));
            Object reply;
            try {
                reply = answer(ex.getRequestURI().getPath(), params);
            } catch (Exception e) {
                reply = null;
            }
            send(ex, reply);
        });
        server.start();
    }

    /** The reply (JSONObject, or an Integer status) to a request. */
    abstract Object answer(String path, Map<String, String> params) throws Exception;

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> params(String text) {
        Map<String, String> map = new HashMap<String, String>();
        for (String part : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] kv = part.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** {"data": entries}, each with thumbs on this server. */
    JSONObject list(JSONArray entries) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject e = new JSONObject(entries.getJSONObject(i).toString());
            String pic = url() + "img/" + e.getString("id") + ".png";
            e.put("thumbs", new JSONObject().put("small_thumb", pic).put("large_thumb", pic));
            out.put(e);
        }
        return new JSONObject().put("data", out);
    }

    /** Page `page` (1-based, `size` long) of the programmes of entry. */
    JSONObject programmes(JSONObject entry, int page, int size) throws Exception {
        int total = entry.getInt("programs");
        JSONArray out = new JSONArray();
        for (int n = (page - 1) * size + 1; n <= Math.min(total, page * size); n++) {
            out.put(new JSONObject().put("id", entry.getString("id") + "-" + n).put("title", entry.getString("title") + " #" + n)
                    .put("duration", 600).put("mediainfo", new JSONObject().put("bitrates_url",
                            new JSONArray().put(new JSONObject().put("file_path", url() + "audio/" + entry.getString("id") + "/" + n + ".m4a")))));
        }
        return new JSONObject().put("total", total).put("data", out);
    }

    static JSONObject find(JSONArray entries, String id) throws Exception {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("id").equals(id)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, Object reply) throws java.io.IOException {
        byte[] body = reply instanceof JSONObject ? reply.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        int status = reply instanceof Integer ? (Integer) reply : reply == null ? 404 : 200;
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
