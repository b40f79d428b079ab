/*
 * The content server stand-in's answers for the Kotlin flow (see ContentServer): the splash's start-up
 * check (/kotlin/init) and data package (/kotlin/js), computed from the request and the files in
 * data/kotlin.
 */
package com.sylatro.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class KotlinRoutes {
    private KotlinRoutes() {
    }

    static void register(ContentServer s) {
        // an update is offered when the app's versionCode is below the latest one
        s.route("/kotlin/init", ex -> {
            Map<String, String> q = ContentServer.query(ex);
            JsonObject app = read("app.json");
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("dataVersion", read("js.json").get("dataVersion").getAsInt());
            int version = Integer.parseInt(q.getOrDefault("version", "0"));
            if (version < app.get("versionCode").getAsInt()) {
                JsonObject update = new JsonObject();
                update.addProperty("title", "V" + app.get("versionName").getAsString());
                update.addProperty("content", app.get("notes").getAsString());
                out.add("update", update);
            }
            ContentServer.send(ex, 200, out.toString());
        });
        // the package is sent only when the app's copy is older than the server's
        s.route("/kotlin/js", ex -> {
            Map<String, String> q = ContentServer.query(ex);
            JsonObject js = read("js.json");
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            int dataVersion = js.get("dataVersion").getAsInt();
            out.addProperty("dataVersion", dataVersion);
            if (Integer.parseInt(q.getOrDefault("dataVersion", "0")) < dataVersion) {
                out.add("js", js.get("js"));
            }
            ContentServer.send(ex, 200, out.toString());
        });
    }

    private static JsonObject read(String name) throws IOException {
        File f = new File(ContentServer.DATA, "kotlin/" + name);
        return new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }
}
