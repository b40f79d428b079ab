package common;

import android.content.Context;
import android.content.Intent;

public class Reflect {

    /** Starts a service; a refused start (e.g. from the background) is ignored. */
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Throwable ignored) {
        }
    }
}
