package com.sylatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylatro.utils.PrefUtils;

/**
 * Remembers the mounted USB storage's path (pref usb_path, where StartActivity looks for
 * tvlist.txt) and forgets it on eject.
 */
public class UsbReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()) && intent.getData() != null) {
            PrefUtils.putPreference(context, "usb_path", intent.getData().getPath());
        } else if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
            PrefUtils.putPreference(context, "usb_path", "");
        }
    }
}
