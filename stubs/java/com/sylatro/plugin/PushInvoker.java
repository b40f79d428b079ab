/*
 * Stand-in for the error-report upload plugin (telemetry, which can't be had here): it writes the
 * report to the device log instead of sending it.
 */
package com.sylatro.plugin;

import android.content.Context;
import android.util.Log;

public class PushInvoker {
    public static void push(Context context, String tag, String type, String deviceInfo, String message) {
        Log.w("PushInvoker", tag + " " + type + " " + deviceInfo + "\n" + message);
    }
}
