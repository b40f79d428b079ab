/*
 * Stand-in for the product's state-report (analytics) client, whose server can't be had: it writes each
 * report to the log and sends nothing.
 */
package com.sylatro.baselib.stat.report;

import android.content.Context;
import android.util.Log;

public final class ReportClient {
    private ReportClient() {
    }

    public static void report(Context context, String key, String value, String ext1, String ext2, String version) {
        Log.i("ReportClient", key + " " + value + " " + ext1 + " " + ext2 + " " + version);
    }
}
