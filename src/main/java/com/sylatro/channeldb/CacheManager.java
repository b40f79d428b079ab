package com.sylatro.channeldb;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file cache of strings that expire: each key is one file under the app's cache dir, holding
 * its expiry time (ms) on the first line and the value after it.
 */
public class CacheManager {
    private static CacheManager instance;
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) instance = new CacheManager(new File(context.getCacheDir(), "cache_manager"));
        return instance;
    }

    public void put(String key, String value, int saveSeconds) {
        try {
            dir.mkdirs();
            long expiry = System.currentTimeMillis() + saveSeconds * 1000L;
            Files.write(file(key).toPath(), (expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /** The value, or null when it is missing or has expired. */
    public String getAsString(String key) {
        File file = file(key);
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int eol = text.indexOf('\n');
            if (Long.parseLong(text.substring(0, eol)) > System.currentTimeMillis()) return text.substring(eol + 1);
            file.delete();
        } catch (IOException | RuntimeException ignored) {
        }
        return null;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
