package com.sylatro.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Adds the app's common parameters (package, version, server time) to every request URL.
 */
public class RequestUtils {

    public static String buildUrl(Context context, String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("pkg", CommonUtils.getPackageName(context))
                .appendQueryParameter("ver", CommonUtils.getVersionName(context))
                .appendQueryParameter("t", CommonUtils.getServerTime())
                .build().toString();
    }
}
