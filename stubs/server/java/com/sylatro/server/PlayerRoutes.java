/*
 * The content server stand-in's answers for the Kotlin player (PlayerViewModel): channel lists with
 * their stream urls on this server (/kotlin/channels), a channel's EPG for a day (/kotlin/epg), the
 * config with network time and control (/kotlin/config), pushed commands (/kotlin/poll, queued by
 * /kotlin/push), a channel's state (/kotlin/state), the box's IP location (/kotlin/ip), the vod
 * parser for kdsvod:// replay (/kotlin/vod, 404 unless the channel has it and the span has ended),
 * the streams (/kotlin/stream/: a live playlist for one that channels.json names, a finished one for
 * a replay line <name>_<st>_<et>.m3u8, 404 otherwise or for one in data/java/offline.txt), the shop
 * page (/kotlin/shop) and reports (/kotlin/report). Computed from the request and the files in
 * data/kotlin.
 */
package com.sylatro.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayerRoutes {
    /** Reports received (type and query), newest last. */
    public static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<>());
    /** Channels forbidden now, besides those of config.json. */
    public static final Set<Integer> FORBID = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final List<JsonObject> PUSHED = Collections.synchronizedList(new ArrayList<>());

    private PlayerRoutes() {
    }

    static void register(ContentServer s) {
        s.route("/kotlin/channels", ex -> {
            String base = base(ex);
            JsonObject data = read("channels.json");
            for (JsonElement e : data.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                for (String key : new String[]{"urls", "backUrls"}) {
                    if (ch.has(key)) ch.addProperty(key, lines(ch.getAsJsonArray(key), base, ex));
                }
                if (ch.has("shopUrl")) ch.addProperty("shopUrl", fill(ch.get("shopUrl").getAsString(), base, ex));
            }
            ContentServer.send(ex, 200, data.toString());
        });
        // the programmes of one channel and day, from the channel's (or the default) schedule
        s.route("/kotlin/epg", ex -> {
            Map<String, String> q = ContentServer.query(ex);
            String id = q.getOrDefault("id", "");
            JsonObject epg = read("epg.json");
            JsonArray schedule = epg.has(id) ? epg.getAsJsonArray(id) : epg.getAsJsonArray("default");
            JsonArray out = new JsonArray();
            try {
                long day = new SimpleDateFormat("yyyyMMdd").parse(q.get("day")).getTime() / 1000;
                for (int i = 0; i < schedule.size(); i++) {
                    JsonArray item = schedule.get(i).getAsJsonArray();
                    long st = day + minutes(item.get(0).getAsString()) * 60L;
                    long et = i + 1 < schedule.size()
                            ? day + minutes(schedule.get(i + 1).getAsJsonArray().get(0).getAsString()) * 60L : day + 86400;
                    JsonObject p = new JsonObject();
                    p.addProperty("st", st);
                    p.addProperty("et", et);
                    p.addProperty("t", item.get(1).getAsString());
                    p.addProperty("cid", Integer.parseInt(id));
                    out.add(p);
                }
            } catch (Exception e) {
                ContentServer.send(ex, 400, "bad request: " + e);
                return;
            }
            ContentServer.send(ex, 200, out.toString());
        });
        s.route("/kotlin/config", ex -> {
            JsonObject config = read("config.json");
            config.addProperty("time", now());
            config.add("forbid", forbidden(config));
            for (JsonElement e : config.getAsJsonArray("pictures")) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("url", fill(p.get("url").getAsString(), base(ex), ex));
            }
            config.remove("ip");
            ContentServer.send(ex, 200, config.toString());
        });
        // a test or an operator queues a command: forbid=id, allow=id, playUrl=url, stopServer=true, ad=text
        s.route("/kotlin/push", ex -> {
            Map<String, String> q = ContentServer.query(ex);
            JsonObject cmd = new JsonObject();
            if (q.containsKey("forbid")) FORBID.add(Integer.parseInt(q.get("forbid")));
            if (q.containsKey("allow")) FORBID.remove(Integer.parseInt(q.get("allow")));
            if (q.containsKey("playUrl")) cmd.addProperty("playUrl", q.get("playUrl"));
            if (q.containsKey("stopServer")) cmd.addProperty("stopServer", Boolean.parseBoolean(q.get("stopServer")));
            if (q.containsKey("ad")) {
                JsonObject ad = new JsonObject();
                ad.addProperty("title", "公告");
                ad.addProperty("content", q.get("ad"));
                cmd.add("ad", ad);
            }
            PUSHED.add(cmd);
            ContentServer.send(ex, 200, "{\"code\":0}");
        });
        s.route("/kotlin/poll", ex -> {
            JsonObject out = new JsonObject();
            synchronized (PUSHED) {
                for (JsonObject cmd : PUSHED) {
                    for (Map.Entry<String, JsonElement> e : cmd.entrySet()) out.add(e.getKey(), e.getValue());
                }
                PUSHED.clear();
            }
            out.add("forbid", forbidden(read("config.json")));
            ContentServer.send(ex, 200, out.toString());
        });
        s.route("/kotlin/state", ex -> {
            String id = ContentServer.query(ex).getOrDefault("id", "");
            boolean forbid = forbidden(read("config.json")).contains(new Gson().toJsonTree(Integer.parseInt(id)));
            ContentServer.send(ex, 200, "{\"code\":0,\"forbid\":" + forbid + "}");
        });
        s.route("/kotlin/ip", ex -> {
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            JsonObject table = read("config.json").getAsJsonObject("ip");
            JsonObject out = new JsonObject();
            out.addProperty("ip", ip);
            if (table.has(ip)) out.addProperty("address", table.get(ip).getAsString());
            ContentServer.send(ex, table.has(ip) ? 200 : 404, out.toString());
        });
        // kdsvod://host/kotlin/vod/<name>?st=&et= : the replay lines of that programme, "url#name"
        s.route("/kotlin/vod/", ex -> {
            Map<String, String> q = ContentServer.query(ex);
            String name = ex.getRequestURI().getPath().substring("/kotlin/vod/".length());
            long st = Long.parseLong(q.getOrDefault("st", "0")), et = Long.parseLong(q.getOrDefault("et", "0"));
            if (!hasReplay(name) || st >= et || et > now()) {
                ContentServer.send(ex, 404, "no recording of this span");
                return;
            }
            JsonArray out = new JsonArray();
            out.add(base(ex) + "/kotlin/stream/" + name + "_" + st + "_" + et + ".m3u8#回看");
            ContentServer.send(ex, 200, out.toString());
        });
        // a stream that channels.json names (live playlist), or name_st_et.m3u8, the replay of a kdsvod channel
        s.route("/kotlin/stream/", ex -> {
            String file = ex.getRequestURI().getPath().substring("/kotlin/stream/".length());
            String name = file.replaceAll("\\.m3u8$", "");
            String[] replay = name.split("_");
            if (replay.length == 3 && hasReplay(replay[0])) {
                EpgRoutes.vodPlaylist(ex, replay[0], Long.parseLong(replay[1]), Long.parseLong(replay[2]), now());
            } else {
                EpgRoutes.livePlaylist(ex, EpgRoutes.names(channels(), "/kotlin/stream/" + file) ? name : null);
            }
        });
        // the shopping page of a shop channel: the names of the channels that sell
        s.route("/kotlin/shop", ex -> {
            StringBuilder page = new StringBuilder("<html><body><h1>购物</h1>");
            for (JsonElement e : read("channels.json").getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.has("shopChannel")) page.append("<p>").append(ch.get("name").getAsString()).append("</p>");
            }
            ContentServer.send(ex, 200, page.append("</body></html>").toString());
        });
        s.route("/kotlin/report", ex -> {
            REPORTS.add(ContentServer.query(ex));
            ContentServer.send(ex, 200, "{\"code\":0}");
        });
    }

    private static String channels() throws IOException {
        return new String(Files.readAllBytes(new File(ContentServer.DATA, "kotlin/channels.json").toPath()), StandardCharsets.UTF_8);
    }

    /** Whether the channel's replay line is kdsvod://{host}/kotlin/vod/<name>. */
    private static boolean hasReplay(String name) throws IOException {
        return channels().contains("/kotlin/vod/" + name + "\"");
    }

    /** The server's clock in seconds (a test may set it with the system property sylatro.now). */
    private static long now() {
        return Long.getLong("sylatro.now", System.currentTimeMillis() / 1000);
    }

    private static JsonArray forbidden(JsonObject config) {
        Set<Integer> ids = new LinkedHashSet<>(FORBID);
        for (JsonElement e : config.getAsJsonArray("forbid")) ids.add(e.getAsInt());
        return new Gson().toJsonTree(ids).getAsJsonArray();
    }

    private static String lines(JsonArray urls, String base, HttpExchange ex) {
        StringBuilder out = new StringBuilder();
        for (JsonElement u : urls) out.append(out.length() == 0 ? "" : "\n").append(fill(u.getAsString(), base, ex));
        return out.toString();
    }

    private static String fill(String url, String base, HttpExchange ex) {
        return url.replace("{base}", base).replace("{host}", host(ex));
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String host(HttpExchange ex) {
        return ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
    }

    private static String base(HttpExchange ex) {
        return "http://" + host(ex);
    }

    private static JsonObject read(String name) throws IOException {
        File f = new File(ContentServer.DATA, "kotlin/" + name);
        return new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }
}
