/*
 * Stand-in for the mitv (ForceTV) P2P engine's service (native, not served): a plain foreground service
 * that lets the app start it as it does; it runs no engine.
 */
package com.gsoft.mitv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class MainActivity extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel("mitv", "mitv", NotificationManager.IMPORTANCE_MIN));
            startForeground(1, new Notification.Builder(this, "mitv").setSmallIcon(android.R.drawable.ic_media_play).build());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
