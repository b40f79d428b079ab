/*
 * Thin facade over Logger that uses the fixed tag "Logger"; info logs at verbose level, and a
 * throwable is logged as its toString at warn level.
 */
package com.sylatro.utils;

/**
 * 日志系统
 */
public class AppLogger {

    public static void info(String message) {
        Logger.verboseWithTag("Logger", message);
    }

    public static void warnThrowable(Throwable t) {
        Logger.warnWithTag("Logger", t.toString());
    }

    public static void warnMessage(String message) {
        Logger.warnWithTag("Logger", message);
    }

    public static void debugMessage(String message) {
        Logger.debugWithTag("Logger",message);
    }
}
