/*
 * Maps each poll body to ActivateCallback calls. Returning true marks a final answer, and
 * returning false lets the poll continue.
 */
package app.activate;

import org.json.JSONObject;

import app.login.ActivationApi;
import app.login.ResponseCallbackHandler;

/**
 * Reads each answer of the QR activation poll: 0 activated (with the expiry time), 5006 scanned
 * and waiting, 5007 or 4 refused; any other answer keeps the poll going.
 */
public final class ActivateListener implements ResponseCallbackHandler {
    public final ApiClient client;
    public final ActivateCallback callback;

    public ActivateListener(ApiClient client, ActivateCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onSuccess();
    }

    @Override
    public void onAbort() {
        // -1 reports an aborted poll and stays apart from the server's codes.
        callback.onResult(-1);
    }

    @Override
    public boolean handleResponse(byte[] body) {
        // A missing body is not an answer, so polling continues.
        if (body == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            // A missing errCode reads as -1, which matches no branch below.
            int code = json.optInt("errCode", -1);
            if (code == 0) {
                long expire = json.optLong("expireTime", 0L);
                // errCode 0 counts as activated only with a positive expiry. Without one, the poll
                // still ends, reported as -2.
                if (expire > 0L) {
                    ActivationApi.instance.setTimeout(expire, true);
                    callback.onComplete();
                } else {
                    callback.onResult(-2);
                }
                return true;
            }
            if (code == 5006) {
                // The code was scanned but not yet confirmed. The callback hears of it, yet the
                // poll goes on, so this may fire on several polls.
                callback.onStart();
                return false;
            }
            if (code == 5007 || code == 4) {
                callback.onResult(code);
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
