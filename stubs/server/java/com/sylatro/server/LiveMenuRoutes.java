/*
 * Stand-in for the content server's live-menu services (EPG, update info, ad info), part of the
 * content server stand-in: answers are computed from the request and the files of data/live.
 */
package com.sylatro.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveMenuRoutes {

    static final File DIR = new File(ContentServer.DATA, "live");

    static void register(ContentServer s) {
        s.route("/live/epg", ex -> json(ex, LiveMenuRoutes::epg));
        s.route("/live/ad", ex -> json(ex, LiveMenuRoutes::ad));
        s.route("/live/update", ex -> json(ex, LiveMenuRoutes::update));
    }

    interface JsonHandler {
        void handle(HttpExchange ex) throws IOException, JSONException;
    }

    static void json(HttpExchange ex, JsonHandler h) throws IOException {
        try {
            h.handle(ex);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    static JSONObject file(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.UTF_8));
    }

    /** /live/epg?channel=ID&date=yyyyMMdd: the day's programmes of the channel, back to back from 00:00. */
    static void epg(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> q = ContentServer.query(ex);
        String channel = q.get("channel");
        long day;
        try {
            day = new SimpleDateFormat("yyyyMMdd").parse(q.get("date")).getTime();
        } catch (Exception e) {
            ContentServer.send(ex, 400, "{\"code\":1,\"msg\":\"bad date\"}");
            return;
        }
        if (channel == null || channel.isEmpty()) {
            ContentServer.send(ex, 400, "{\"code\":1,\"msg\":\"no channel\"}");
            return;
        }
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(new File(DIR, "programmes.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && line.contains("|")) list.add(line.split("\\|", 2));
        }
        JSONArray data = new JSONArray();
        // each channel starts the list at its own place, so two channels' guides differ
        int i = Math.floorMod(channel.hashCode(), list.size());
        for (long t = day, end = day + 86400000L; t < end; i++) {
            String[] p = list.get(i % list.size());
            long stop = Math.min(end, t + Long.parseLong(p[0].trim()) * 60000L);
            data.put(new JSONObject().put("title", p[1].trim()).put("startTime", t).put("endTime", stop));
            t = stop;
        }
        ContentServer.send(ex, 200, new JSONObject().put("code", 0).put("channel", channel).put("data", data).toString());
    }

    /** /live/ad?pos=boot|menu|exit|appointment: the ad of that position, its picture as a full url. */
    static void ad(HttpExchange ex) throws IOException, JSONException {
        String pos = ContentServer.query(ex).get("pos");
        JSONObject ad = pos == null ? null : file("ads.json").optJSONObject(pos);
        if (ad == null) {
            ContentServer.send(ex, 200, "{\"code\":404,\"msg\":\"no ad\"}");
            return;
        }
        ad.put("picUrl", base(ex) + "/live/" + ad.remove("material"));
        JSONObject value = ad.has("jump") ? ad.getJSONObject("jump").optJSONObject("value") : null;
        if (value != null && value.optString("url").startsWith("/")) {
            value.put("url", base(ex) + value.getString("url"));
        }
        ContentServer.send(ex, 200, new JSONObject().put("code", 0).put("ad", ad).toString());
    }

    /** /live/update?versionCode=N: the newer version's info and package url, or code 1 when N is current. */
    static void update(HttpExchange ex) throws IOException, JSONException {
        int have;
        try {
            have = Integer.parseInt(ContentServer.query(ex).get("versionCode"));
        } catch (Exception e) {
            ContentServer.send(ex, 400, "{\"code\":1,\"msg\":\"no versionCode\"}");
            return;
        }
        JSONObject info = file("update.json");
        if (info.getInt("versionCode") <= have) {
            ContentServer.send(ex, 200, "{\"code\":1,\"msg\":\"up to date\"}");
            return;
        }
        info.put("apkUrl", base(ex) + "/live/" + info.remove("apk"));
        ContentServer.send(ex, 200, new JSONObject().put("code", 0).put("data", info).toString());
    }
}
