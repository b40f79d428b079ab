/*
 * Stand-in for the TVBus P2P engine (native, not served): a plain engine object that lets the app run.
 * It holds the channel it was asked to start and plays nothing itself.
 */
package com.tvbus.engine;

public final class TVCore {
    private static TVCore instance;
    private String url;

    private TVCore() {
    }

    public static synchronized TVCore get() {
        if (instance == null) {
            instance = new TVCore();
        }
        return instance;
    }

    public void start(String url) {
        this.url = url;
    }

    public static synchronized void stopPlay() {
        if (instance != null) {
            instance.url = null;
        }
    }
}
