/*
 * Keeps a single ActivationPoller for the sign-in ticket. Each request stops the previous poller
 * before building and starting a new one, and synchronized keeps two requests from swapping
 * pollers at once. The poll's answers become LoginListener calls, and a true return from
 * handleResponse ends the poll.
 */
package app.activate;

import com.tv.core.entity.QrCodeDataEntity;

import org.json.JSONObject;

import app.login.ActivationPoller;
import app.login.AppSettings;
import app.login.ResponseCallbackHandler;

/**
 * Polls the account server for a QR sign-in ticket, one ticket at a time: 0 signed in (the
 * account's user id, authorization and phone number are kept), 5007 or 4 refused; any other
 * answer keeps the poll going until its time runs out.
 */
public final class PayManager {
    public static final PayManager INSTANCE = new PayManager();

    private ActivationPoller poller;

    public synchronized void requestQrCode(QrCodeDataEntity data, final LoginListener listener) {
        if (poller != null) {
            poller.stop();
        }
        ActivationPoller.PollOptions options = new ActivationPoller.PollOptions();
        // The ticket is URL-encoded into the query. For example, a ticket "a b" gives ?ticket=a+b,
        // and a null ticket gives an empty value.
        options.url = ResourceHelper.instance.getString(Platform.API_LP) + "?ticket=" + UrlEncoder.encode(data.getTicket());
        // The headers are built now, so an id or authorization stored later is not sent with this
        // poll.
        options.headers = AccountRequest.headers();
        options.callback = new ResponseCallbackHandler() {
            @Override
            public void onStart() {
                listener.onLoginSuccess();
            }

            @Override
            public void onAbort() {
                listener.onLoginFailed(-1);
            }

            @Override
            public boolean handleResponse(byte[] body) {
                // A missing body is not an answer, so polling continues.
                if (body == null) {
                    return false;
                }
                try {
                    JSONObject json = new JSONObject(new String(body, "UTF-8"));
                    // A missing errCode reads as -1 and keeps the poll going.
                    int code = json.optInt("errCode", -1);
                    if (code == 0) {
                        // getJSONObject and getString throw if data or any of the three fields is
                        // missing. The catch then returns false, and fields already stored stay
                        // stored.
                        JSONObject user = json.getJSONObject("data");
                        AppSettings.instance.setUserId(user.getString("userId"));
                        AppSettings.instance.setAuthorization(user.getString("authorization"));
                        AppSettings.instance.setPhoneNumber(user.getString("phoneNumber"));
                        // Signed in. The true argument marks that the sign-in came from the poll.
                        listener.onLogout(true);
                        return true;
                    }
                    // A refusal ends the poll with the server's code. The -1 from onAbort stays
                    // apart from these codes.
                    if (code == 5007 || code == 4) {
                        listener.onLoginFailed(code);
                        return true;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return false;
            }
        };
        poller = new ActivationPoller(options);
        poller.start();
    }
}
