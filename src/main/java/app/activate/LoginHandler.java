/*
 * Reacts to login success, login failure and logout by updating the shared LoginPresenter. While
 * the presenter is scanning, success and failure both request a fresh login QR. On a success
 * outside scanning, it stops the scan line, cancels the timeout task on the presenter's main
 * handler and records an analytics event. Every path clears the presenter's started flag.
 */
package app.activate;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.login.AppSettings;

public class LoginHandler implements LoginListener {

    public final LoginPresenter presenter;

    public LoginHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginSuccess() {
        if (presenter.scanning) {
            presenter.started.set(false);
            presenter.requestLoginQr();
            return;
        }
        presenter.stopScanLine();
        SessionStore.removeCallbacks(presenter.mainHandler, presenter.timeoutTask);
        Context ctx = presenter.context;
        // Analytics failures are swallowed so that the started flag below is still cleared.
        try {
            MobclickAgent.onEvent(ctx, "l_m_w", "2");
        } catch (Throwable ignored) {
        }
        presenter.started.set(false);
    }

    @Override
    public void onLoginFailed(int errorCode) {
        if (presenter.scanning) {
            presenter.started.set(false);
            presenter.requestLoginQr();
        } else {
            presenter.showFailure(errorCode);
            presenter.started.set(false);
        }
    }

    @Override
    public void onLogout(boolean byPull) {
        // Logout cancels successTask rather than timeoutTask, resets key_last_login to 0 and
        // records its own analytics value.
        presenter.scanSuccess = byPull;
        presenter.started.set(false);
        SessionStore.removeCallbacks(presenter.mainHandler, presenter.successTask);
        AppSettings.instance.prefs.editor.putInt("key_last_login", 0).apply();
        Context ctx = presenter.context;
        try {
            MobclickAgent.onEvent(ctx, "l_m_w", "0");
        } catch (Throwable ignored) {
        }
    }
}
