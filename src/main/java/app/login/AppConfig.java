package app.login;

import com.sylatro.BuildConfig;

/**
 * Build-time settings of the app.
 */
public class AppConfig {
    public static final String packageName = BuildConfig.APPLICATION_ID;
    public static final String packagePrefix = BuildConfig.APPLICATION_ID;
    public static final String appToken = "";

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
