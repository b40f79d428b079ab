package app.login;

import com.sylatro.R;

/**
 * Shows the outcome of signing in with a verify code on the account board.
 */
public class VerifyCodePresenter implements AuthSession.AuthResult {
    public final AccountBoard controller;

    public VerifyCodePresenter(AccountBoard controller) {
        this.controller = controller;
    }

    public void postVerifyResult(int code) {
        controller.handler.post(new DeferredTask(this, code));
    }

    /** 0: signed in (this device not activated yet); anything else the refusal with its code. */
    public void showVerifyError(int code) {
        controller.pending = false;
        controller.contentText.setText(code == 0
                ? controller.context.getString(R.string.login_qr_tip_success)
                : controller.context.getResources().getString(R.string.login_board_sign_in_failure, code));
    }
}
