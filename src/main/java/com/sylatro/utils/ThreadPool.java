package com.sylatro.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work (database reads and the like).
 */
public class ThreadPool {
    private static ThreadPool instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static synchronized ThreadPool getInstance() {
        if (instance == null) instance = new ThreadPool();
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
