package com.sylatro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps in epoch seconds, as the EPG's st/et use them.
 */
public class SignUtils {

    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The yyyy-MM-dd day of an epoch-seconds timestamp. */
    public static String formatDay(String timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(timestamp) * 1000));
    }

    /**
     * The look-back address to request. Its signing is done by the downloaded parser script,
     * which the JS engine runs; that engine can't be had here (see the ParserLoader stand-in), so
     * the address goes out as it is.
     */
    public static String sign(String url) {
        return url;
    }
}
