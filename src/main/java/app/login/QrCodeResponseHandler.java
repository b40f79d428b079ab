package app.login;

import com.tv.core.entity.QrCodeResponseEntity;

/**
 * Forwards each QR code response to the presenter, together with the ScanStatus this handler was
 * built with.
 */
public final class QrCodeResponseHandler implements ScanStatus.Callback {

    public final LoginScanQrView presenter;
    public final ScanStatus view;

    public QrCodeResponseHandler(LoginScanQrView presenter, ScanStatus view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override public final void onResponse(QrCodeResponseEntity body) {
        presenter.onQrCodeResponse(view, body);
    }
}
