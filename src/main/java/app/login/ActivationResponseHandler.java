/*
 * Reads each polled response for a QR login and turns its status code into QrLoginCallback events.
 * The return value tells the poller whether to stop (true) or keep polling (false). A zero code
 * with complete credentials stores them in AppComponents and finishes the login; the session
 * argument is not kept.
 */
package app.login;

public class ActivationResponseHandler implements ResponseCallbackHandler {
  public final CallbackHolder callback;

  public ActivationResponseHandler(AuthSession session, CallbackHolder callback) {
    this.callback = callback;
  }

  @Override
  public void onStart() {
    ((QrLoginCallback) callback).onTimeout();
  }

  @Override
  public void onAbort() {
    ((QrLoginCallback) callback).onFailure(-1);
  }

  @Override
  public boolean handleResponse(byte[] raw) {
    // A null body reports failure -1 but returns false, so polling goes on.
    if (raw == null) {
      ((QrLoginCallback) callback).onFailure(-1);
      return false;
    }
    try {
      ApiResponse apiResponse = JsonParser.parse(new String(ByteDecoder.decode(raw)));
      int statusCode = apiResponse.code;
      if (statusCode == 0) {
        ApiResponse.ApiCredentials credentials = apiResponse.credentials;
        // Code 0 without a user id, authorization or phone number is reported as -2 and ends
        // polling.
        if (credentials == null || FieldValidator.StringUtils.isEmpty(credentials.userId)
                || FieldValidator.StringUtils.isEmpty(credentials.authorization)
                || FieldValidator.StringUtils.isEmpty(credentials.phoneNumber)) {
          ((QrLoginCallback) callback).onFailure(-2);
          return true;
        } else {
          AppComponents components = AppComponents.instance;
          components.setUserId(credentials.userId);
          components.setAuthorization(credentials.authorization);
          components.setPhoneNumber(credentials.phoneNumber);
          // When ActivationApi reports status 0, the scan is stopped and PollRunnable is posted to
          // the page's UI handler instead of calling onSuccess().
          if (ActivationApi.instance.getStatusCode() == 0) {
            QrLoginCallback qrCallback = (QrLoginCallback) callback;
            LoginScanQrView.onScanStopped(qrCallback.qrPage);
            qrCallback.qrPage.scanRunning.set(false);
            qrCallback.qrPage.uiHandler.post(new PollRunnable(qrCallback));
          } else {
            ((QrLoginCallback) callback).onSuccess();
          }
          return true;
        }
      }
      // 5006 marks the code as scanned and keeps polling, and 5007 and 4 are reported as failures
      // that end it. Any other code, and any parse error, is polled again without a callback.
      if (statusCode == 5006) {
        ((QrLoginCallback) callback).onScanned();
        return false;
      }
      if (statusCode != 5007 && statusCode != 4) {
        return false;
      }
      ((QrLoginCallback) callback).onFailure(statusCode);
      return true;
    } catch (Throwable e) {
      e.printStackTrace();
      return false;
    }
  }
}
