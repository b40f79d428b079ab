package app.login;

import org.json.JSONObject;

import app.activate.AccountRequest;
import app.activate.Platform;

/**
 * This device's activation as the licence server reports it: the server's error code for the
 * session, the activation status (2: activated) and the expiry time.
 */
public class ActivationApi {
    public static final ActivationApi instance = new ActivationApi();
    public static final ActivationApi INSTANCE = instance;

    private volatile int errorCode = -1;
    private volatile int status;

    /** Asks the licence server for this device's activation status (network: not on the main thread). */
    public synchronized void refresh() {
        JSONObject json = AccountRequest.get(Platform.API_AS, null);
        if (json == null) {
            errorCode = -1;
            return;
        }
        errorCode = json.optInt("errCode", -1);
        status = errorCode == 0 ? json.optInt("status", 0) : 0;
        long expire = json.optLong("expireTime", 0L);
        if (errorCode == 0 && status == 2 && expire > 0) {
            setTimeout(expire, true);
        }
    }

    /**
     * Sends a typed activation code to the licence server (network: not on the main thread).
     * Returns the server's code: 0 activated (the expiry time is kept), else the refusal, -1
     * without an answer.
     */
    public int activate(String code) {
        JSONObject json = AccountRequest.get(Platform.API_AC, "code=" + code);
        if (json == null) {
            return -1;
        }
        int result = json.optInt("errCode", -1);
        long expire = json.optLong("expireTime", 0L);
        if (result == 0 && expire > 0L) {
            setTimeout(expire, true);
        }
        return result;
    }

    /** The server's code for this device's session, asked for now (network: not on the main thread). */
    public int getErrorCode() {
        refresh();
        return errorCode;
    }

    public int getStatusCode() {
        return getErrorCode();
    }

    public int getStatus() {
        return status;
    }

    public long getExpireTime() {
        return AppSettings.instance.getExpiryTime();
    }

    /** Keeps the expiry time the server gave with an activation; save also stores it. */
    public void setTimeout(long timeout, boolean save) {
        status = 2;
        if (save) {
            AppSettings.instance.prefs.editor.putString(AppSettings.expiryKey,
                    StringHelper.Codec.padHex(Long.toHexString(timeout))).commit();
        }
    }
}
