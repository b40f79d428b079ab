/*
 * The content server stand-in's answers for the Java player (GovIjkGovIjkPlayerActivity): the day's
 * programme list of a channel (/api/epg?name=&day=, computed from the titles in data/java/epg and
 * the request's day: twelve two-hour programmes from midnight, each marked end/going/togo against
 * the server's clock, ended ones of look-back channels playable as "ikdslbk#"), the look-back
 * sources of a channel (/api/liveback?name=), the category order (/api/providers, data/java
 * providers.json), the live streams (/java/streams/<file>, a live playlist for a stream that list_bq.txt
 * or list_gt.txt names, 404 otherwise or for one in data/java/offline.txt) and the look-back streams (/java/vod/<name>.m3u8?id=&st=&et=, a finished
 * playlist of the requested span, 404 unless that span has ended).
 */
package com.sylatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class EpgRoutes {
    private static final File DIR = new File(ContentServer.DATA, "java");

    static void register(ContentServer s) {
        s.route("/api/epg", EpgRoutes::epg);
        s.route("/api/liveback", EpgRoutes::liveBack);
        s.route("/api/providers", ex -> ContentServer.send(ex, 200, read(new File(DIR, "providers.json"))));
        s.route("/java/streams/", EpgRoutes::live);
        s.route("/java/vod/", EpgRoutes::vod);
    }

    private static JsonArray titles(String name) throws IOException {
        JsonObject all = JsonParser.parseString(read(new File(DIR, "epg/titles.json"))).getAsJsonObject();
        return name != null && all.has(name) ? all.getAsJsonArray(name) : null;
    }

    /** Whether the channel has look-back: its path in the channel list is "ikdslbk#<name>". */
    private static boolean hasLookBack(String name) throws IOException {
        return read(new File(DIR, "list_bq.txt")).contains("\"ikdslbk#" + name + "\"");
    }

    private static void epg(HttpExchange ex) throws IOException {
        Map<String, String> q = ContentServer.query(ex);
        JsonArray titles = titles(q.get("name"));
        long midnight;
        try {
            midnight = new SimpleDateFormat("yyyy-MM-dd").parse(q.getOrDefault("day", "")).getTime() / 1000;
        } catch (ParseException e) {
            ContentServer.send(ex, 400, "day must be yyyy-MM-dd");
            return;
        }
        if (titles == null) {
            ContentServer.send(ex, 404, "no programme list for this channel");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        String path = (hasLookBack(q.get("name")) ? "ikdslbk#" : "ikds#") + q.get("name");
        JsonArray day = new JsonArray();
        for (int i = 0; i < 12; i++) {
            long st = midnight + i * 7200L, et = st + 7200L;
            JsonObject p = new JsonObject();
            p.addProperty("t", titles.get(i % titles.size()).getAsString());
            p.addProperty("st", st);
            p.addProperty("et", et);
            p.addProperty("status", et <= now ? "end" : st <= now ? "going" : "togo");
            p.addProperty("path", et <= now ? path : "ikds#" + q.get("name"));
            day.add(p);
        }
        ContentServer.send(ex, 200, day.toString());
    }

    private static void liveBack(HttpExchange ex) throws IOException {
        String name = ContentServer.query(ex).get("name");
        if (name == null || !hasLookBack(name)) {
            ContentServer.send(ex, 404, "no look-back for this channel");
            return;
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonArray sources = new JsonArray();
        sources.add(base + "/java/vod/" + name + ".m3u8");
        sources.add(base + "/java/vod/" + name + "-2.m3u8");
        ContentServer.send(ex, 200, sources.toString());
    }

    private static String streamName(HttpExchange ex, String prefix) {
        String file = ex.getRequestURI().getPath().substring(prefix.length());
        return file.endsWith(".m3u8") ? file.substring(0, file.length() - 5).replaceAll("-\\d+$", "") : null;
    }

    private static void live(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/java/streams/".length());
        String lists = read(new File(DIR, "list_bq.txt")) + read(new File(DIR, "list_gt.txt"));
        String name = streamName(ex, "/java/streams/");
        livePlaylist(ex, names(lists, "/java/streams/" + file) ? name.replaceAll("-gt$", "") : null);
    }

    /** Whether a list names the stream path whole (followed by the end of its url or a line's suffix). */
    static boolean names(String list, String path) {
        return Pattern.compile(Pattern.quote(path) + "[\"#_&@]").matcher(list).find();
    }

    /** A live playlist of three six-second segments from now, or 404 for no stream or one in offline.txt. */
    static void livePlaylist(HttpExchange ex, String name) throws IOException {
        List<String> offline = Files.readAllLines(new File(DIR, "offline.txt").toPath());
        if (name == null || offline.contains(name)) {
            ContentServer.send(ex, 404, "stream off the air");
            return;
        }
        long seq = System.currentTimeMillis() / 6000;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        for (long i = seq; i < seq + 3; i++) m3u8.append("#EXTINF:6.0,\n").append(name).append('-').append(i).append(".ts\n");
        ContentServer.send(ex, 200, m3u8.toString());
    }

    private static void vod(HttpExchange ex) throws IOException {
        String name = streamName(ex, "/java/vod/");
        Map<String, String> q = ContentServer.query(ex);
        long st, et;
        try {
            st = Long.parseLong(q.get("st"));
            et = Long.parseLong(q.get("et"));
        } catch (RuntimeException e) {
            ContentServer.send(ex, 400, "st and et must be epoch seconds");
            return;
        }
        vodPlaylist(ex, name != null && hasLookBack(name) && name.equals(q.get("id")) ? name : null, st, et,
                System.currentTimeMillis() / 1000);
    }

    /** A finished playlist of ten-second segments over st..et, or 404 for no channel or a span not ended by now. */
    static void vodPlaylist(HttpExchange ex, String name, long st, long et, long now) throws IOException {
        if (name == null || st >= et || et > now) {
            ContentServer.send(ex, 404, "no recording of this span");
            return;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long t = st; t < et; t += 10) m3u8.append("#EXTINF:10.0,\n").append(name).append('-').append(t).append(".ts\n");
        ContentServer.send(ex, 200, m3u8.append("#EXT-X-ENDLIST\n").toString());
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
