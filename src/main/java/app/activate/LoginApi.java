package app.activate;

import com.google.gson.Gson;
import com.tv.core.entity.QrCodeResponseEntity;

import org.json.JSONObject;

/**
 * QR tickets from the account server: type "2" for activation, "1" for signing in.
 */
public class LoginApi {

    public interface QrCodeCallback {
        void onResponse(QrCodeResponseEntity data);
    }

    public void requestQrCode(String type, QrCodeCallback callback) {
        JSONObject json = AccountRequest.get(Platform.API_QR, "type=" + type);
        callback.onResponse(json == null ? null : new Gson().fromJson(json.toString(), QrCodeResponseEntity.class));
    }
}
