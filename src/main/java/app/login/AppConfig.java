/*
 * Exposes build-time values of the app (its application id, version code and debug flag) and asks
 * the utility library whether a package is installed.
 */
package app.login;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.sylatro.BuildConfig;

/**
 * Build-time settings of the app.
 */
public class AppConfig {
    public static final String packageName = BuildConfig.APPLICATION_ID;
    public static final String packagePrefix = BuildConfig.APPLICATION_ID;
    public static final String appToken = "";
    /**
     * Taken from the generated build config at compile time.
     */
    public static final int versionCode = BuildConfig.VERSION_CODE;

    public static boolean isPackageInstalled(Context context, String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
