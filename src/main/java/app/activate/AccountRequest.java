package app.activate;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.login.AppSettings;
import app.login.BitmapUtil;

/**
 * One request to the account server: this device's uuid and the stored user id and authorization
 * go along as headers; the answer is its JSON, or null when there is none.
 */
public final class AccountRequest {

    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("uuid", AppHolder.current.uuid);
        String userId = AppSettings.instance.prefs.preferences.getString("userId", null);
        String authorization = AppSettings.instance.prefs.preferences.getString("authorization", null);
        if (!TextUtils.isEmpty(userId)) {
            headers.put("userId", userId);
        }
        if (!TextUtils.isEmpty(authorization)) {
            headers.put("authorization", authorization);
        }
        return headers;
    }

    public static JSONObject get(Platform endpoint, String query) {
        return get(ResourceHelper.instance.getString(endpoint) + (query == null ? "" : "?" + query));
    }

    public static JSONObject get(String url) {
        try {
            byte[] body = BitmapUtil.readBody(BitmapUtil.buildRequest(url, headers(), false));
            return body == null ? null : new JSONObject(new String(body, "UTF-8"));
        } catch (Throwable t) {
            return null;
        }
    }
}
