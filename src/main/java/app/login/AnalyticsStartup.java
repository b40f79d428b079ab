package app.login;

import com.umeng.analytics.MobclickAgent;

/** Reports the app start to analytics. */
public class AnalyticsStartup {

    public void start() {
        MobclickAgent.onEvent(AppSettings.instance.appContext, "app_start", "1");
    }
}
