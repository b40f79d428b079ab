/*
 * Exposes the build's version name as a constant.
 */
package app.activate;

import com.sylatro.BuildConfig;

public final class AppVersion {
    public static final String version = BuildConfig.VERSION_NAME;
}
