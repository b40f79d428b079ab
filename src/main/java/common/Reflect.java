package common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Reflect {

    /** Starts a service, as a foreground service where background starts are not allowed. */
    public static void startService(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable ignored) {
        }
    }
}
