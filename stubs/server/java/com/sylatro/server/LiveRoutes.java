/*
 * Stand-in for the content server's live channel services (channel list and streams), part of the
 * content server stand-in: the list comes from data/live/channels.json with each channel's stream
 * address made for the asking host; a stream is a run of MPEG-TS null packets made per request.
 */
package com.sylatro.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class LiveRoutes {

    static final File DIR = new File(ContentServer.DATA, "live");

    static void register(ContentServer s) {
        s.route("/live/channels", LiveRoutes::channels);
        s.route("/live/stream/", LiveRoutes::stream);
    }

    /** /live/channels: the categories and their channels, each with its stream url on this host. */
    static void channels(HttpExchange ex) throws IOException {
        try {
            ContentServer.send(ex, 200, channelList(ex).toString());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    static JSONObject channelList(HttpExchange ex) throws IOException, org.json.JSONException {
        JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(DIR, "channels.json").toPath()),
                StandardCharsets.UTF_8));
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        JSONArray cats = list.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONArray chs = cats.getJSONObject(i).getJSONArray("channels");
            for (int j = 0; j < chs.length(); j++) {
                JSONObject ch = chs.getJSONObject(j);
                ch.put("url", base + "/live/stream/" + ch.getString("id") + ".ts");
            }
        }
        return list;
    }

    /** /live/stream/ID.ts[?starttime=S]: 64 null packets, or 404 for a channel not in the list. */
    static void stream(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/live/stream/".length());
        String id = name.endsWith(".ts") ? name.substring(0, name.length() - 3) : name;
        String list = new String(Files.readAllBytes(new File(DIR, "channels.json").toPath()), StandardCharsets.UTF_8);
        if (id.isEmpty() || !list.contains("\"id\": \"" + id + "\"")) {
            ContentServer.send(ex, 404, "{\"code\":404,\"msg\":\"no channel\"}");
            return;
        }
        byte[] ts = new byte[188 * 64];
        for (int p = 0; p < ts.length; p += 188) {
            ts[p] = 0x47;
            ts[p + 1] = 0x1F;
            ts[p + 2] = (byte) 0xFF;
            ts[p + 3] = 0x10;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp2t");
        ex.sendResponseHeaders(200, ts.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(ts);
        }
    }
}
