package com.sylatro.api;

import com.blankj.utilcode.util.Utils;
import com.sylatro.R;

/**
 * The content server's addresses. The base URL is one setting, R.string.server_url, which the
 * system property sylatro.server overrides where a run or test points it at its own server.
 */
public class ApiUrls {

    public static String getBaseUrl() {
        return System.getProperty("sylatro.server", Utils.getApp().getString(R.string.server_url));
    }
}
