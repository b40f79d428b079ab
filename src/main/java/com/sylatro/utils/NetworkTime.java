package com.sylatro.utils;

/** Network time in seconds: the device clock corrected by the content server's time from the config. */
public final class NetworkTime {
    private static volatile long offsetMillis;

    private NetworkTime() {
    }

    public static Integer getNwTime() {
        return (int) ((System.currentTimeMillis() + offsetMillis) / 1000);
    }

    public static void setNwTime(long serverSeconds) {
        offsetMillis = serverSeconds * 1000 - System.currentTimeMillis();
    }
}
