package app.login;

import android.text.TextUtils;

import org.json.JSONObject;

import app.activate.AccountRequest;
import app.activate.Platform;

/**
 * The signed-in account of this device (user id and authorization kept in the settings), and the
 * request for a verify code to sign in with.
 */
public class AuthSession {
    public static final AuthSession instance = new AuthSession();

    /** Signs in with a phone number and the verify code sent to it. */
    public final Loader loader = new Loader();

    public interface Listener {
        void onEvent(int code);
    }

    /** Who hears the outcome of a sign-in. */
    public interface AuthResult {
    }

    public static class Loader {
        /** The account server's answer (network: not on the main thread), or null without one. */
        public ApiResponse execute(String phone, String code) {
            JSONObject json = AccountRequest.get(Platform.API_LG, "phone=" + phone + "&code=" + code);
            return json == null ? null : ApiResponse.parse(json);
        }
    }

    public boolean isAuthenticated() {
        AppSettings settings = AppSettings.instance;
        return !TextUtils.isEmpty(settings.prefs.preferences.getString("userId", null))
                && !TextUtils.isEmpty(settings.prefs.preferences.getString("authorization", null));
    }

    /** Asks the account server to send a verify code to phone; listener gets the server's code. */
    public void requestCode(String phone, Listener listener) {
        JSONObject json = AccountRequest.get(Platform.API_VC, "phone=" + phone);
        listener.onEvent(json == null ? -1 : json.optInt("errCode", -1));
    }
}
