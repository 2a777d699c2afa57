package com.galsaza.stubs;

import com.galsaza.control.DeviceControl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the speaker's HTTP API (http://speaker/httpapi.asp?command=...), on 127.0.0.1:
 * "setPlayerCmd:switchmode:{line-in|bluetooth|udisk|optical}" switches the SpeakerStub's input
 * (its track source) and answers "OK"; other commands answer "unknown command". start() points
 * DeviceControl.apiUrl at it.
 */
public final class SpeakerHttpApi {
    private final HttpServer server;

    private SpeakerHttpApi(final SpeakerStub speaker) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/httpapi.asp", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String command = query == null ? "" : query.replaceFirst("^command=", "");
            String reply = "unknown command";
            if (command.startsWith("setPlayerCmd:switchmode:")) {
                synchronized (speaker) {
                    speaker.trackSource = command.substring("setPlayerCmd:switchmode:".length()).toUpperCase();
                }
                reply = "OK";
            }
            answer(exchange, reply);
        });
        server.start();
    }

    static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static SpeakerHttpApi start(SpeakerStub speaker) throws IOException {
        SpeakerHttpApi api = new SpeakerHttpApi(speaker);
        DeviceControl.apiUrl = "http://%s:" + api.server.getAddress().getPort() + "/httpapi.asp?command=";
        return api;
    }
}
