package com.galsaza.stubs;

import com.galsaza.service.api.RadioFeedbackApi;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the radio's song feedback service (RadioFeedbackApi), on 127.0.0.1:
 * "?action=like_song&sid=N" / "unlike_song" add N to / remove it from the liked songs and answer
 * {"r":0}; any other action gets 400. start() points RadioFeedbackApi.baseUrl at it.
 */
public final class RadioFeedbackServer {
    private final HttpServer server;
    public final Set<String> liked = Collections.synchronizedSet(new HashSet<String>());

    private RadioFeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/radio/people", exchange -> {
            String action = "";
            String sid = "";
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("action")) {
                    action = kv.length > 1 ? kv[1] : "";
                } else if (kv[0].equals("sid")) {
                    sid = kv.length > 1 ? kv[1] : "";
                }
            }
            if (action.equals("like_song")) {
                liked.add(sid);
            } else if (action.equals("unlike_song")) {
                liked.remove(sid);
            } else {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            byte[] body = "{\"r\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static RadioFeedbackServer start() throws IOException {
        RadioFeedbackServer s = new RadioFeedbackServer();
        RadioFeedbackApi.baseUrl = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/radio/people";
        return s;
    }

    public void stop() {
        server.stop(0);
    }
}
