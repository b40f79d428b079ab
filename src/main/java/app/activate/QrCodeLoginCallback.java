/*
 * Turns a QR-code response into a scannable URL for the view, then starts an activation request
 * with the same response data. A null response or a nonzero error code stops the work early and is
 * reported through the view's onResult. On success, the view's QR content is set, its scanning
 * flag is cleared, and its show runnable is posted to its main handler.
 */
package app.activate;

import com.tv.core.entity.QrCodeDataEntity;
import com.tv.core.entity.QrCodeResponseEntity;

import app.login.AppSettings;

public final class QrCodeLoginCallback implements LoginApi.QrCodeCallback {
    public final ScanQrActivateView view;
    public final LoginApi presenter;

    public QrCodeLoginCallback(ScanQrActivateView view, LoginApi presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(QrCodeResponseEntity data) {
        ScanQrActivateView internalView = view;
        // A missing response is reported as -1, so the view gets a code even when no error code
        // was returned.
        if (data == null) {
            internalView.onResult(-1);
            return;
        }
        int errCode = data.getErrCode();
        // Zero is the only code treated as success; any other value goes to the view unchanged.
        if (errCode != 0) {
            internalView.onResult(errCode);
            return;
        }

        QrCodeDataEntity codeData = data.getData();
        String url = codeData.getUrl();
        String questionMark = "?";
        String ampersand = "&";
        // Append the query with "&" if the url already carries one, otherwise start it with "?"
        String separator = url.contains("?") ? ampersand : questionMark;
        StringBuilder query = StringUtil.concatBuilder(url, separator);
        AppHolder holder = AppHolder.current;
        QrCodeApi qrCodeApi = QrCodeApi.instance;
        query.append(String.format("uuid=%s&ticket=%s&activateType=2&ver=%s&userId=%s&authorization=%s",
                UrlEncoder.encode(holder.uuid), codeData.getTicket(), AppVersion.version,
                qrCodeApi.getUserId(), AppSettings.instance.prefs.preferences.getString("authorization", null)));
        // The content is set before the show runnable is posted, so the runnable can read the
        // finished URL.
        internalView.qrContent = query.toString();
        internalView.scanning.set(false);
        SessionStore.postRunnable(internalView.mainHandler, internalView.showQrRunnable);

        ApiClient client = ApiClient.instance;
        StatsCallback callback = new StatsCallback(internalView);
        ResourceHelper stringHelper = ResourceHelper.instance;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(stringHelper.getString(Platform.API_AM));
        // The activation URL is a resource string followed by a query holding the response's
        // ticket value.
        String ticketPart = String.format("?ticket=%s", codeData.getTicket());
        urlBuilder.append(ticketPart);
        String finalUrl = urlBuilder.toString();
        ScanManager.instance.activate(finalUrl, codeData, new ActivateListener(client, callback));
    }
}
