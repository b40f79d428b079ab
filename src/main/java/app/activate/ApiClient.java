package app.activate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.login.ActivationApi;
import app.login.AppSettings;

/**
 * Time and activation mode for the activation screen.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    public static final ApiClient INSTANCE = instance;

    public long currentTimeMillis() {
        return AppSettings.instance.getCurrentTime();
    }

    /** 2: activated until a later time; 1: the activation has expired; 0: not activated. */
    public int getActivateMode(long now) {
        ActivationApi api = ActivationApi.instance;
        long expire = api.getExpireTime();
        if (api.getStatus() == 2 && expire > now) {
            return 2;
        }
        return expire > 0 && expire <= now ? 1 : 0;
    }

    public String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
