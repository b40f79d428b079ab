/*
 * Verifies an account and token through the session's loader and reports the outcome to a
 * VerifyCodePresenter. Non-zero response codes pass straight to postVerifyResult, -1 stands for a
 * missing response or any error, and -2 for incomplete credentials. On success the credentials are
 * stored in AppSettings, and a broadcast announces the login with a flag for whether activation
 * finished.
 */
package app.login;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

public class ActivationTask implements Runnable {
  public final AuthSession session;
  public final String account;
  public final String token;
  public final AuthSession.AuthResult callback;

  public ActivationTask(AuthSession session, String account, String token, AuthSession.AuthResult callback) {
    this.session = session;
    this.account = account;
    this.token = token;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Assigned only on the success path; every early return skips the broadcast below.
    boolean isActivated;
    int statusCode;

    try {
      ApiResponse apiResponse = session.loader.execute(this.account, this.token);
      if (apiResponse == null) {
        ((VerifyCodePresenter) callback).postVerifyResult(-1);
        return;
      }
      statusCode = apiResponse.code;
      if (statusCode != 0) {
        ((VerifyCodePresenter) callback).postVerifyResult(statusCode);
        return;
      }
      ApiResponse.ApiCredentials credentials = apiResponse.credentials;
      if (credentials == null || FieldValidator.StringUtils.isEmpty(credentials.userId)
              || FieldValidator.StringUtils.isEmpty(credentials.authorization)
              || FieldValidator.StringUtils.isEmpty(credentials.phoneNumber)) {
        ((VerifyCodePresenter) callback).postVerifyResult(-2);
        return;
      }
      AppSettings components = AppSettings.instance;
      components.setUserId(credentials.userId);
      components.setAuthorization(credentials.authorization);
      components.setPhoneNumber(credentials.phoneNumber);
      // Status 0 posts ActivationStatusRunnable to the controller's handler and logs the analytics
      // event; otherwise the presenter receives 0 directly.
      if (ActivationApi.instance.getStatusCode() == 0) {
        ((VerifyCodePresenter) callback).controller.handler.post(new ActivationStatusRunnable((VerifyCodePresenter) callback));
        // Analytics failures are swallowed so they cannot turn a finished login into error -1.
        try {
          MobclickAgent.onEvent(((VerifyCodePresenter) callback).controller.context, "l_m_b", "0");
        } catch (Throwable ignored) {
        }
        isActivated = true;
      } else {
        ((VerifyCodePresenter) callback).postVerifyResult(0);
        isActivated = false;
      }
    } catch (Throwable e) {
      ((VerifyCodePresenter) callback).postVerifyResult(-1);
      return;
    }
    // If building or sending the broadcast throws, -1 is posted even though the credentials were
    // already saved.
    try {
      Intent intent = new Intent(ActionConstants.loginAction);
      intent.putExtra("login_is_activated", isActivated);
      LocalBroadcastHelper.getInstance(AppSettings.instance.appContext)
              .sendBroadcast(intent);
    } catch (Throwable e) {
      ((VerifyCodePresenter) callback).postVerifyResult(-1);
    }
  }
}
