package com.sylatro.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one component to another in the same process without keeping them alive:
 * a value can be collected once nobody else holds it.
 */
public class WeakCache {
    private static WeakCache instance;
    private final Map<String, WeakReference<Object>> values = new HashMap<>();

    public static synchronized WeakCache getInstance() {
        if (instance == null) instance = new WeakCache();
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, new WeakReference<>(value));
    }

    /** The value, or null when none was put or it has been collected. */
    public synchronized Object get(String key) {
        WeakReference<Object> ref = values.get(key);
        return ref == null ? null : ref.get();
    }
}
