/*
 * Run by CategoryManager.loadCategories before its load tasks, it checks login and activation
 * state and posts one local broadcast per problem found, then reports a once-per-day analytics
 * event. An authenticated session branches on the activation error code or, if none matches, on
 * the remaining activation time; an unauthenticated one refreshes activation and checks its
 * status.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

public class BootTrackTask implements Runnable {
    @Override
    public void run() {
        AppSettings appSettings = AppSettings.instance;
        Context context = appSettings.appContext;
        ActivationApi activationApi = ActivationApi.instance;

        AuthSession authSession = AuthSession.instance;
        if (authSession.isAuthenticated()) {
            int errCode = activationApi.getErrorCode();
            // Codes 6, 5008 and 5009 each map to one broadcast; any other code falls through to
            // the expiry-time check.
            if (errCode == 6) {
                // 登录过期
                LocalBroadcastHelper lbm = LocalBroadcastHelper.get(context);
                lbm.send(new Intent(ActionConstants.loginExpiredAction));
            } else if (errCode == 5008) {
                // 设备被踢
                LocalBroadcastHelper lbm = LocalBroadcastHelper.get(context);
                lbm.send(new Intent(ActionConstants.loginKickedOutAction));
            } else if (errCode == 5009) {
                // 激活过期
                LocalBroadcastHelper lbm = LocalBroadcastHelper.get(context);
                lbm.send(new Intent(ActionConstants.activateExpiredAction));
            } else {
                long expireTime = activationApi.getExpireTime();
                long now = appSettings.getCurrentTime();
                // 259200000 ms is three days (3 × 86,400,000); an expiry already past gives a
                // negative difference and also sends the warning.
                if (expireTime - now < 259200000L) {
                    // 三天内即将过期
                    LocalBroadcastHelper lbm = LocalBroadcastHelper.get(context);
                    lbm.send(new Intent(ActionConstants.activateWillExpireAction));
                }
            }
        } else {
            activationApi.refresh();
            int activateStatus = activationApi.getStatus();
            if (activateStatus == 2) {
                LocalBroadcastHelper lbm = LocalBroadcastHelper.get(context);
                lbm.send(new Intent(ActionConstants.loginBindActivateAction));
            }
        }

        String lastDate = BitmapUtil.getTodayDate();
        String trackData = appSettings.prefs.preferences.getString("key_last_track_boot_date", null);
        // A null stored date never equals today's date, so the very first run also records the
        // event.
        if (!lastDate.equals(trackData)) {
            // 记录，每天第一次启动的事件
            AuthSession session = AuthSession.instance;
            // The payload is 0_ or 1_ followed by the activation status, e.g. 1_2 for an
            // authenticated session with status 2.
            String data = String.format(session.isAuthenticated() ? "1_%s" : "0_%s", activationApi.getStatus());
            try {
                MobclickAgent.onEvent(context, "b_t1", data);
            } catch (Throwable ignored) {
            }
            // The date is saved even when the report threw, so a failed report is not retried that
            // day.
            appSettings.prefs.editor.putString("key_last_track_boot_date", lastDate).apply();
        }
    }

    public BootTrackTask(CategoryManager manager) {
    }
}
