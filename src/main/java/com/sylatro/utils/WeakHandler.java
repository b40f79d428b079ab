package com.sylatro.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler that hands its messages to a Handler.Callback.
 */
public class WeakHandler extends Handler {
    public WeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
