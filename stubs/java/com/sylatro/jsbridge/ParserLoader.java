/*
 * Stand-in for the JS parser engine bridge (ParserLoader), which runs the encrypted parser script
 * that StartActivity downloads (files/encrypt_root.js). The engine can't be had here and the script
 * is not read: every kdsvod:// resolution reports an error, so the player moves on to the next
 * source as it does when the parser fails.
 */
package com.sylatro.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import parser.engine.core.callback.ParseCallback;

public class ParserLoader {

    public static void init(Context context) {
    }

    public static void parse(String path, ParseCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError("parser engine unavailable"));
    }
}
