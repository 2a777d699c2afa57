// Stand-in for the app's update server (the address appupdate.VersionInfo.checkUrl asks): answers
// GET /app/version with stubs/data/version.json, {"version": newest version, "url": download}.
package com.galsaza.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class VersionServer {
    public static String dataFile = "stubs/data/version.json";

    private VersionServer() {
    }

    /** Starts the server on an ephemeral port; returns the check address. */
    public static String start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/version", exchange -> {
            byte[] body = Files.readAllBytes(new File(dataFile).toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/version";
    }
}
