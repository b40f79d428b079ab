/*
 * Decodes the QR image the response points to and posts the result to the view's handler, so the
 * views change only there. A missing response, a non-zero error code, absent data or a decode
 * error all lead to the menu being laid out again without the code.
 */
package app.login;

import android.graphics.Bitmap;

import app.activate.ImageHelper;
import app.activate.LoginApi;

import com.dornelio.tv.menu.ad.MenuCornerView;
import com.tv.core.entity.QrCodeResponseEntity;

/**
 * Shows the QR code the account server handed out for the menu-corner ad, or takes the ad away.
 */
public class QrCodeCallback implements LoginApi.QrCodeCallback {
    public final MenuCornerView view;

    public QrCodeCallback(MenuCornerView view) {
        this.view = view;
    }

    @Override
    public void onResponse(QrCodeResponseEntity data) {
        Bitmap qr = null;
        if (data != null && data.getErrCode() == 0 && data.getData() != null) {
            try {
                // The target size is 280 scaled by DensityUtil for the screen.
                qr = ImageHelper.decodeSampled(data.getData().getUrl(), DensityUtil.getInstance().scale(280), 0);
            } catch (Exception ignored) {
            }
        }
        final Bitmap bitmap = qr;
        view.handler.post(() -> {
            if (bitmap == null) {
                view.relayoutParentMenu();
            } else {
                view.qrCodeImage.setImageBitmap(bitmap);
                view.verifyCallBack();
            }
        });
    }
}
