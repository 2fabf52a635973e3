/*
 * Stand-in for the app's API server, which can't be had: a small working replacement on the JDK's
 * HttpServer, answering the calls that the app makes. Start it with
 * ApiServer.main(port, latestVersion); port 0 takes a free one.
 */
package com.garriza.server;

import com.garriza.util.StrUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    private final HttpServer server;
    private final String latestVersion;
    private final Map<String, String> allowYnByToken = new ConcurrentHashMap<>();

    public ApiServer(int port, String latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/SPSP10000MASS.do", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean getVersion = "getVersion".equals(query(exchange).get("mode"));
                send(exchange, getVersion ? 200 : 400, "text/html", getVersion ? ApiServer.this.latestVersion : "");
            }
        });
        server.createContext("/api/version/check", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String version = query(exchange).get("version");
                JsonObject body = new JsonObject();
                body.addProperty("version", ApiServer.this.latestVersion);
                body.addProperty("status", version == null || version.isEmpty()
                        || StrUtil.compareVersion(ApiServer.this.latestVersion, version) > 0 ? "update" : "latest");
                sendJson(exchange, body);
            }
        });
        server.createContext("/api/push/info", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String allowYn = allowYnByToken.get(String.valueOf(query(exchange).get("pushToken")));
                JsonObject body = new JsonObject();
                body.addProperty("allowYn", allowYn == null ? "N" : allowYn);
                sendJson(exchange, body);
            }
        });
        server.createContext("/api/push/allow", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", "");
                    return;
                }
                JsonObject req = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                allowYnByToken.put(req.get("pushToken").getAsString(), req.get("allowYn").getAsString());
                JsonObject body = new JsonObject();
                body.addProperty("succeed", "Y");
                sendJson(exchange, body);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base URL to give the app, e.g. http://127.0.0.1:8080.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject header = new JsonObject();
        header.addProperty("result", true);
        header.addProperty("message", "success");
        JsonObject res = new JsonObject();
        res.add("header", header);
        res.add("body", body);
        send(exchange, 200, "application/json", res.toString());
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "1.0.0");
        server.start();
        System.out.println("API server stand-in at " + server.getUrl());
    }
}
