/*
 * Started service that opens a live channel named in its start intent. A numeric channelId extra
 * is opened by number; otherwise a channelName extra is normalized and opened by name through
 * LiveService. On Android 8.0 and later, onCreate first puts the service in the foreground under a
 * low-importance notification channel.
 */
package com.tv.core.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.tv.core.main.LiveService;

public class NormalLiveService extends Service {
    public NormalLiveService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If creating the channel fails, the error is only logged and startForeground below
            // still runs.
            try {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String id = "NormalLiveService";
                String name = "NormalLiveService";
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                mChannel.enableLights(true);
                mChannel.setShowBadge(true);
                manager.createNotificationChannel(mChannel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The class hash code serves as the notification id, and it stays the same on every
            // call within one process.
            int id1 = NormalLiveService.class.hashCode();
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(android.R.mipmap.sym_def_app_icon);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId("NormalLiveService");
            }
            startForeground(id1, builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered on a sticky restart, ends here and asks not to be restarted
        // again.
        if(intent == null) {
            return START_NOT_STICKY;
        }
        String ch = "";
        String channelName = "";
        try {
            ch = intent.getStringExtra("channelId");
        } catch (Exception ignored) {
        }
        try {
            channelName = intent.getStringExtra("channelName");
        } catch (Exception ignored) {
        }
        if(!TextUtils.isEmpty(ch)) {
            // The id must be a decimal integer. Parsing it and printing it back drops leading
            // zeros, so "007" opens channel "7".
            int chanelNumber = Integer.parseInt(ch);
            LiveService.openChannelByNumber(getApplicationContext(), String.valueOf(chanelNumber));
            return START_NOT_STICKY;
        }
        if(!TextUtils.isEmpty(channelName)) {
            // Inserts a hyphen after CCTV, so "CCTV5" becomes "CCTV-5". Names already written as
            // "CCTV-5" are left alone.
            if(channelName.startsWith("CCTV") && !channelName.startsWith("CCTV-")) {
                channelName = channelName.replace("CCTV", "CCTV-");
            } else if("中国教育4".equals(channelName)) {
                channelName = "CETV-4";
            }
            LiveService.openChannelByName(getApplicationContext(), channelName);
        }

        // Name requests, and intents with neither extra, return START_STICKY, unlike the id path
        // above.
        return START_STICKY;
    }
}
