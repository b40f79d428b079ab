/*
 * The content server stand-in's answers for the Java flow (StartActivity): the start (init) reply,
 * the channel list package listnd.zip (list.txt), the parser package js.zip; the update APK and
 * the pictures are plain files under data/java. Every address in an answer is built from the
 * request's own Host, so the server that answered is the one the app goes on with.
 */
package com.sylatro.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class JavaRoutes {
    private static final File DIR = new File(ContentServer.DATA, "java");

    static void register(ContentServer s) {
        s.route("/api/start", JavaRoutes::start);
        s.route("/api/listnd.zip", JavaRoutes::channelList);
        s.route("/api/js.zip", JavaRoutes::jsPackage);
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    /** The init reply: server time, update info (data/java/update.json), list and parser packages. */
    private static void start(HttpExchange ex) throws IOException {
        Map<String, String> q = ContentServer.query(ex);
        JsonObject u = JsonParser.parseString(read(new File(DIR, "update.json"))).getAsJsonObject();
        String base = base(ex);
        JsonObject r = new JsonObject();
        r.addProperty("time", System.currentTimeMillis() / 1000);
        r.addProperty("latestVersion", System.getProperty("sylatro.java.latestVersion", u.get("latestVersion").getAsString()));
        r.addProperty("downloadUrl", base + "/java/xiukanhd.apk");
        r.addProperty("updateContent", u.get("updateContent").getAsString());
        r.addProperty("forceToUpdate", u.get("forceToUpdate").getAsString());
        r.addProperty("banChannels", u.get("banChannels").getAsString());
        File list = listFile(q.get("listtype"));
        long listDate = list != null ? list.lastModified() : System.currentTimeMillis();
        r.addProperty("sourceVersion", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(listDate))));
        r.addProperty("sourceUrl", base + "/api/listnd.zip?listtype=" + q.getOrDefault("listtype", "bq"));
        r.addProperty("govMsg", u.get("govMsg").getAsString());
        r.addProperty("jsVersion", u.get("jsVersion").getAsInt());
        r.addProperty("jsUrl", base + "/api/js.zip");
        r.addProperty("adImg", base + "/java/pictures/ad.png");
        r.addProperty("cityName", u.get("cityName").getAsString());
        ContentServer.send(ex, 200, r.toString());
    }

    /** The channel list of a list type (data/java/list_<listtype>.txt), or null when there is none. */
    private static File listFile(String listType) {
        File f = new File(DIR, "list_" + listType + ".txt");
        return listType != null && listType.matches("\\w+") && f.isFile() ? f : null;
    }

    /** listnd.zip: list.txt with the channels' addresses on this server. */
    private static void channelList(HttpExchange ex) throws IOException {
        File file = listFile(ContentServer.query(ex).get("listtype"));
        if (file == null) {
            ContentServer.send(ex, 404, "no such list type");
            return;
        }
        String list = read(file).replace("{base}", base(ex));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("list.txt"));
            zip.write(list.getBytes(StandardCharsets.UTF_8));
        }
        ContentServer.send(ex, 200, bytes.toByteArray());
    }

    /** js.zip: the files of data/java/js, as they are. */
    private static void jsPackage(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : new File(DIR, "js").listFiles()) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
            }
        }
        ContentServer.send(ex, 200, bytes.toByteArray());
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
