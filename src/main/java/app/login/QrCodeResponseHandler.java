package app.login;

import com.tv.core.entity.QrCodeResponseEntity;

import app.activate.ActivateRepository;
import app.activate.LoginPresenter;

/**
 * Forwards each QR code response to the presenter, through the QR page's own handler
 * (app.activate.QrCodeResponseHandler).
 */
public final class QrCodeResponseHandler implements ActivateRepository.QrCodeCallback {

    public final LoginPresenter presenter;
    public final ActivateRepository view;

    public QrCodeResponseHandler(LoginPresenter presenter, ActivateRepository view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override public final void onResponse(QrCodeResponseEntity body) {
        new app.activate.QrCodeResponseHandler(presenter).onResponse(body);
    }
}
