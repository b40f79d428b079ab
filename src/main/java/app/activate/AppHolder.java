/*
 * Reads the device's ANDROID_ID once, when the singleton is built, and keeps it as uuid. A null id
 * becomes the empty string.
 */
package app.activate;

import android.provider.Settings;

import app.login.AppSettings;

/**
 * This device's identity towards the account server.
 */
public final class AppHolder {
    public static final AppHolder current = new AppHolder();

    public final String uuid;

    private AppHolder() {
        String id = Settings.Secure.getString(AppSettings.instance.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        uuid = id == null ? "" : id;
    }
}
