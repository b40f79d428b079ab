/*
 * Reports whether the active connection is a connected mobile one; a missing ConnectivityManager
 * or no active network gives false.
 */
package com.sylatro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network's kind.
 */
public class NetworkUtils2 {
    private final Context context;

    public NetworkUtils2(Context context) {
        this.context = context;
    }

    public boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected Wi-Fi or Ethernet network also gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
