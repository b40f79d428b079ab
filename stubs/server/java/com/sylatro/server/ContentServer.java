/*
 * Stand-in for the product's content server (init/config, channel lists, JS package, EPG, pictures,
 * update info), which can't be had here. It is a small working replacement: it listens on 127.0.0.1
 * only, serves the files of stubs/server/data, and computes its other answers from the request in the
 * route classes beside it. The start command and the tests start it; the app finds it through the
 * setting that ApiUrls.getBaseUrl() reads (system property sylatro.server, set here).
 */
package com.sylatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ContentServer {

    public static final File DATA = new File(System.getProperty("sylatro.data", "stubs/server/data"));
    private static ContentServer running;

    private final HttpServer http;
    private final Map<String, HttpHandler> routes = new LinkedHashMap<>();

    private ContentServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::dispatch);
    }

    /** Starts the server once per process on a free port and points the app at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new ContentServer(Integer.getInteger("sylatro.port", 0));
            // each flow's computed answers (route classes beside this one) are registered here
            JavaRoutes.register(running);
            KotlinRoutes.register(running);
            PlayerRoutes.register(running);
            ForceTvListener.start();
            AccountRoutes.register(running);
            LiveRoutes.register(running);
            LiveMenuRoutes.register(running);
            running.http.start();
            System.setProperty("sylatro.server", running.baseUrl());
            System.setProperty("sylatro.server2", running.baseUrl()); // the app's second server (fail-over)
        }
        return running.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty("sylatro.server");
            System.clearProperty("sylatro.server2");
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds a computed answer for every path that starts with prefix. */
    public void route(String prefix, HttpHandler handler) {
        routes.put(prefix, handler);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            for (Map.Entry<String, HttpHandler> e : routes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    e.getValue().handle(ex);
                    return;
                }
            }
            File file = new File(DATA, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
                send(ex, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
