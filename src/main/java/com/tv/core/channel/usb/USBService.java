package com.tv.core.channel.usb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Reads DIY channel lists from a mounted USB drive.
 */
public class USBService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
