/*
 * Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served). Analytics events have
 * no receiver here: they are kept in memory only, so the app's calls run as written.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    /** Events recorded in this process ("id:value"). */
    public static final List<String> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String id, String value) {
        events.add(id + ":" + value);
    }

    public static synchronized void onEvent(Context context, String id, Map<String, String> map) {
        events.add(id + ":" + map);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
