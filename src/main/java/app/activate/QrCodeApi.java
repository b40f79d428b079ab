/*
 * Reads the signed-in account from the settings' preferences on each call: the user id, the phone
 * number as the user name, and the avatar URL. Each is null when not stored.
 */
package app.activate;

import app.login.AppSettings;

/**
 * The signed-in account as the account screens show it.
 */
public final class QrCodeApi {
    public static final QrCodeApi instance = new QrCodeApi();
    public static final QrCodeApi INSTANCE = instance;

    public String getUserId() {
        return AppSettings.instance.prefs.preferences.getString("userId", null);
    }

    public String getUserName() {
        return AppSettings.instance.prefs.preferences.getString("phoneNumber", null);
    }

    public String getAvatarUrl() {
        return AppSettings.instance.prefs.preferences.getString("avatarUrl", null);
    }
}
