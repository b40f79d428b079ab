/*
 * Sends each report as the analytics event stats, with the type number as its value, using the app
 * context.
 */
package common;

import com.umeng.analytics.MobclickAgent;

import app.login.AppSettings;

/**
 * Reports app events to analytics.
 */
public class Stats {
    public static final Stats instance = new Stats();

    public void report(int type) {
        MobclickAgent.onEvent(AppSettings.instance.appContext, "stats", String.valueOf(type));
    }
}
