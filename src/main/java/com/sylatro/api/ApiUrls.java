package com.sylatro.api;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sylatro.R;

/**
 * The content server's addresses. There are two servers, each one setting (R.string.server_url,
 * R.string.server_url2; the system properties sylatro.server, sylatro.server2 override them where
 * a run or test points them at its own server); the pref ip_server (0/1, switched by
 * StartActivity.retryInit) picks one. Each call of getBaseUrl() points the URL fields at the
 * picked server.
 */
public class ApiUrls {
    public static String providersUrl;
    public static String liveBackByNameUrl;
    public static String epgByNameUrl;

    static {
        getBaseUrl();
    }

    public static String getBaseUrl() {
        String base = SPUtils.getInstance().getInt("ip_server", 0) == 1
                ? System.getProperty("sylatro.server2", Utils.getApp().getString(R.string.server_url2))
                : System.getProperty("sylatro.server", Utils.getApp().getString(R.string.server_url));
        providersUrl = base + "/api/providers";
        liveBackByNameUrl = base + "/api/liveback?name=";
        epgByNameUrl = base + "/api/epg?name=";
        return base;
    }

    public static String getStartUrl() {
        return getBaseUrl() + "/api/start";
    }
}
