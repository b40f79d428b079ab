/*
 * Wraps LocalBroadcastManager so that intents reach only receivers registered inside this process.
 * Each get makes a new wrapper, but all of them use LocalBroadcastManager's single instance;
 * getInstance and send are aliases of get and sendBroadcast.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the app's broadcasts inside the process (the live screen's receiver hears them).
 */
public final class LocalBroadcastHelper {
    private final LocalBroadcastManager manager;

    private LocalBroadcastHelper(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastHelper get(Context context) {
        return new LocalBroadcastHelper(context);
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        return get(context);
    }

    public void sendBroadcast(Intent intent) {
        manager.sendBroadcast(intent);
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
